/*
 * Runs one action picked by kind on a stored target. Kind 0 handles the video source's
 * non-streaming timeout, and kind 1 calls P_2.c with 4 and a list. Kind 2 recomputes which toolbar
 * items fit in the visible container and moves the rest into the hidden container. Any other kind
 * replays a pending hover-exit event on a compose view.
 */
package media.recorder;

import android.view.MotionEvent;
import android.view.View;

import androidx.camera.core.Logger;

import encoder.MediaEncoder;
import quirks.EncoderSurfaceQuirk;
import quirks.QuirkRegistry;
import widget.OverflowToolbar;

import java.util.ArrayList;
import java.util.List;

/** The Runnable used in task posting. */
public final class TaskRunnable implements Runnable {

    public final int kind; // to store the type of the runnable
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Logger.d("Recorder", "The source didn't become non-streaming before timeout. Waited 1000ms");
                // The encoder is only notified on devices that need it.
                if (QuirkRegistry.quirks.get(EncoderSurfaceQuirk.class)!=null){
                    VideoRecorder.notifyEncoderSourceStopped((MediaEncoder) this.target);
                }
                break;
            case 1:
                androidx.fragment.app.P_2.c(
                        3 + 1, (ArrayList) this.target);
                break;
            case 2:
                OverflowToolbar r = (OverflowToolbar) this.target;
                // Nothing is laid out until both containers exist.
                if (r.visibleItemsContainer != null && r.hiddenItemsContainer != null) {
                    View view = r.rootView;
                    // The available width is the root view's width minus its horizontal padding;
                    // for example, a width of 720 with 16 of padding on each side gives 688.
                    int widthLimit =
                            view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                    int requiredWidth;
                    // Move all hidden items but the last child back to the visible container.
                    while (r.hiddenItemsContainer.getChildCount() > 1) {
                        // Index count minus 2 takes the child just before the last one, so the
                        // hidden container's last child never moves; with 4 children, the loop
                        // moves indices 2, 1 and 0 in turn, each to the front of the visible
                        // container, which keeps their order.
                        View actionView =
                                r.hiddenItemsContainer.getChildAt(r.hiddenItemsContainer.getChildCount() - 1 - 1);
                        r.hiddenItemsContainer.removeViewAt(r.hiddenItemsContainer.getChildCount() - 1
                                - 1);
                        r.visibleItemsContainer.addView(actionView, 0);
                    }
                    View hiddenItemsView = r.hiddenItemsView;
                    if (hiddenItemsView != null) {
                        hiddenItemsView.setVisibility(View.GONE);
                    }
                    // The required width starts with the leading view and adds each visible child
                    // except the last one.
                    requiredWidth = OverflowToolbar.measureWidth(r.leadingView);
                    // The last visible child is left out of both the width sum and the moving loop
                    // below.
                    int ignoredChildCount =
                            r.visibleItemsContainer.getChildCount() - 1;
                    for (int i = 0; i < ignoredChildCount; i++) {
                        requiredWidth += OverflowToolbar.measureWidth(r.visibleItemsContainer.getChildAt(i));
                    }
                    if (requiredWidth > widthLimit) {
                        // Show the hidden items view.
                        if (hiddenItemsView != null) {
                            hiddenItemsView.setVisibility(View.VISIBLE);
                            // Once shown, the hidden items view's own width counts toward the
                            // limit.
                            requiredWidth += OverflowToolbar.measureWidth(hiddenItemsView);
                        }
                        List<View> hiddenItems = new ArrayList<>();
                        // Takes children from the front, subtracting each width until the rest
                        // fits; for example, with a limit of 300, a requirement of 400 and
                        // children 80 and 60 wide, both are taken, since 400 minus 80 gives 320
                        // and then 260.
                        for (int i = 0; i < ignoredChildCount; i++) {
                            View child =
                                    r.visibleItemsContainer.getChildAt(i);
                            requiredWidth -= OverflowToolbar.measureWidth(child);
                            hiddenItems.add(child);
                            if (requiredWidth <= widthLimit) {
                                break;
                            }
                        }
                        if (!hiddenItems.isEmpty()) {
                            // The taken children are exactly the first hiddenItems.size() visible
                            // children, so this range removes just them before they are added
                            // again.
                            r.visibleItemsContainer.removeViews(0, hiddenItems.size());
                            for (View child : hiddenItems) {
                                // Each child is inserted before the hidden container's last child,
                                // keeping that child last and the moved items in their original
                                // order.
                                r.hiddenItemsContainer.addView(
                                        child,
                                        r.hiddenItemsContainer.getChildCount()
                                                - 1
                                                );
                            }
                        }
                    } else {
                        View view1 = r.menuButton;
                        // When everything fits, the menu button's show animation starts unless it
                        // is already running, and any hide animation is cancelled first.
                        if (view1 != null
                                && view1.getVisibility() == View.VISIBLE
                                && !r.showAnimator.isStarted()) {
                            r.hideAnimator.cancel();
                            r.showAnimator.start();
                        }
                    }
                }
                break;
            default:
                androidx.compose.ui.platform.a_2 composeView = (androidx.compose.ui.platform.a_2) this.target;
                // Q0 is cleared before the check, so it stays false even when the exception is
                // thrown.
                composeView.Q0 = false;
                MotionEvent ev = composeView.K0;
                // 10 is MotionEvent.ACTION_HOVER_EXIT; any other masked action in the stored event
                // throws instead of being replayed.
                if (ev.getActionMasked() != 10) {
                    throw new IllegalStateException(
                            "The ACTION_HOVER_EXIT event was not cleared.");
                }
                composeView.L(ev);
        }



    }
}
