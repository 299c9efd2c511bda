/*
 * Runs one deferred action picked by kind on the single stored target. Kind 0 retries recorder
 * configuration with the latest surface request. Kind 1 logs that Firebase Messaging took too long
 * with an intent and completes its task. Kind 2 starts the toolbar's attention animation and
 * schedules hiding. Kind 3 stamps the uptime and clears a flag on a Sentry provider, and any other
 * kind shows the soft keyboard for a view.
 */
package media.recorder;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.camera.core.SurfaceRequest;

import support.FrameToken;
import widget.OverflowToolbar;

public final class DeferredAction implements Runnable {

    public final int kind; // to store the type of the runnable
    public final Object target;

    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind to 3, the branch that reads this provider.
     */
    public DeferredAction(io.sentry.android.core.a_2 audioRecorderDataProvider, FrameToken token) {
        this.kind = 3;
        this.target = audioRecorderDataProvider;
    }
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VideoRecorder recorder = (VideoRecorder) this.target;
                SurfaceRequest surfaceRequest = recorder.latestSurfaceRequest;
                // A missing request breaks an invariant of the retry path, so it raises
                // AssertionError instead of being skipped.
                if (surfaceRequest == null) {
                    throw new AssertionError("surface request is required to retry initialization.");
                }
                // Reconfigures with the saved request and the recorder's stored video source
                // timebase.
                recorder.configureInternal(surfaceRequest, recorder.videoSourceTimebase);
                break;
            case 1:
                com.google.firebase.messaging.S_2.a_2 serviceProcessingHelper = (com.google.firebase.messaging.S_2.a_2) this.target;
                Log.w("FirebaseMessaging",
                        "Service took too long to process intent: "
                        + serviceProcessingHelper.a.getAction() + " finishing.");
                // trySetResult does not throw when the task is already complete, so this timeout
                // path can race with normal completion without failing.
                serviceProcessingHelper.b.trySetResult((Void) null);
                break;
            case 2:
                OverflowToolbar appearanceHelper = (OverflowToolbar) this.target;
                appearanceHelper.attentionAnimator.start();
                // Schedules hideRunnable with a delay of 2000 after the attention animation has
                // started.
                appearanceHelper.scheduleDelayed(appearanceHelper.hideRunnable, 2000L);
                break;
            case 3:
                io.sentry.android.core.a_2 audioRecorderDataProvider = (io.sentry.android.core.a_2) this.target;
                audioRecorderDataProvider.getClass();
                audioRecorderDataProvider.h = SystemClock.uptimeMillis();
                audioRecorderDataProvider.i.set(false);
                break;
            default:
                View view = (View) target;
                InputMethodManager imm =
                        (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flag 0 requests the keyboard without SHOW_IMPLICIT or SHOW_FORCED; the view
                // normally needs focus for this to take effect.
                imm.showSoftInput(view, 0);
        }
    }
}
