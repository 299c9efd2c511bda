/*
 * Runs one of several unrelated actions chosen by kind, casting target and value to the types that
 * action needs. Kind 0 posts a TaskRunnable for an encoder onto the recorder's sequential
 * executor. Kind 1 forwards a codec exception to the owning encoder, depending on that encoder's
 * state. Kind 2 hands a surface output to SurfaceProcessorWithExecutor.a, kind 3 detaches an
 * activity from frame metrics collection, and kind 4 passes decoder stats on to a listener. Any
 * other kind reports whether the camera's metering repeating use case is attached. Each kind must
 * be paired with matching target and value types, or the casts throw ClassCastException.
 */
package media.recorder;

import android.app.Activity;
import android.media.MediaCodec;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.processing.SurfaceProcessorWithExecutor;
import androidx.core.app.FrameMetricsAggregator;

import camera.CameraInstance;
import common.PlatformInfo;
import concurrent.FutureAdapter;
import decoder.DecoderStats;
import encoder.MediaEncoder;
import video.VideoEventDispatcher;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/** The Runnable used in task posting. */
public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch in run; every value above 4 takes the default branch.
     */
    public final int kind; // to store the type of the runnable
    public final Object target;
    public final Object value;

    /**
     * Stores the arguments unchanged; nothing is checked until run casts them.
     */
    public ActionRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {

        switch (this.kind) {
            case 0:
                VideoRecorder recorder = (VideoRecorder) this.target;
                // Throws NullPointerException here when target is null, before anything is posted.
                recorder.getClass();
                // TaskRunnable kind 0 logs the non-streaming timeout and, on devices with
                // EncoderSurfaceQuirk, notifies this encoder that its source stopped.
                TaskRunnable runnable = new TaskRunnable((MediaEncoder) this.value, 0);
                recorder.sequentialExecutor.execute(runnable);
                break;
            case 1:
                MediaCodec.CodecException errorEvent;
                // Branches on the ordinal of the outer encoder's state: ordinals 0, 7 and 8 drop
                // the error, 1 to 6 report it, and any other ordinal throws.
                switch (((MediaEncoder.CodecCallback) this.target).outer.state.ordinal()) {
                    case 0:
                    case 7:
                    case 8:
                        // The codec error is not reported in these states.
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        errorEvent =
                                (MediaCodec.CodecException) this.value;
                        MediaEncoder recording = ((MediaEncoder.CodecCallback) this.target).outer;
                        // Reports the error with code 1 and the exception's message, and passes
                        // the exception itself along as well.
                        recording.handleEncodeError(1,
                                errorEvent.getMessage(), errorEvent);
                        break;
                    default:
                        throw new IllegalStateException(
                                "Unknown state: " + ((MediaEncoder.CodecCallback) this.target).outer.state);
                }
                break;
            case 2:
                SurfaceProcessorWithExecutor.a((SurfaceProcessorWithExecutor) this.target,
                        (SurfaceOutput) this.value);
                break;
            case 3:
                // Stops collecting frame metrics for the activity.
                io.sentry.android.core.c_2 instance =
                        (io.sentry.android.core.c_2) this.target;
                FrameMetricsAggregator.a_2 aggregator = instance.a.a;
                ArrayList<WeakReference<Activity>> activities =
                        aggregator.c;
                Activity activity1 = (Activity) this.value;
                // Compares by identity and removes only the first matching reference; breaking
                // right after remove stops the iterator from advancing over the changed list,
                // which would throw ConcurrentModificationException.
                for (Iterator<WeakReference<Activity>> iterator =
                     activities.iterator(); iterator.hasNext(); ) {
                    Reference<Activity> ref = iterator.next();
                    if (ref.get() == activity1) {
                        activities.remove(ref);
                        break;
                    }
                }

                // Listener d is unregistered from the window even when no matching reference was
                // found in the list.
                activity1.getWindow().
                        removeOnFrameMetricsAvailableListener(aggregator.d);
                break;
            case 4:
                DecoderStats playerMessage = (DecoderStats) this.value;
                VideoEventDispatcher audioBufferSink = (VideoEventDispatcher) target;
                audioBufferSink.getClass();
                // Waits for writers that hold the stats' lock.
                synchronized (playerMessage) {
                }
                androidx.media3.exoplayer.e_2.b_2 listener = audioBufferSink.listener;
                int sdkInt = PlatformInfo.sdkInt;
                // Passes the same stats object on after the empty synchronized block has run.
                listener.this$0.r.X(playerMessage);
                break;
            default:
                // Reached for kind 5, which ResultAdapter posts on the camera executor with a
                // completer as value.
                CameraInstance camera = (CameraInstance) this.target;
                if (camera.meteringRepeating == null) {
                    // Without a metering repeating session nothing can be attached.
                    ((FutureAdapter.ResultSetter) this.value).set(false);
                } else {
                    // Looks up the id of the metering repeating use case and asks the attach state
                    // whether a use case with that id is attached; that Boolean completes the
                    // future.
                    String backgroundTaskName =
                            CameraInstance.getMeteringRepeatingId(
                                    camera.meteringRepeating);
                    Boolean isAttached = camera.useCaseAttachState.isUseCaseAttached(
                            backgroundTaskName);
                    ((FutureAdapter.ResultSetter) this.value).set(isAttached);
                }
        }
    }
}
