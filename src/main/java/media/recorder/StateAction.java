/*
 * Runs one state-changing action picked by kind. Kind 0 moves the recorder's video source to a new
 * stream state and reacts to INACTIVE or ACTIVE_NON_STREAMING. Kind 1 drops an async result from
 * an encoder buffer input's acquisition list, and kind 2 passes a surface to SurfaceRequest.e.
 * Kind 3 attaches an activity to frame metrics collection, which ActionRunnable kind 3 undoes, and
 * kind 4 releases a camera. Any other kind runs a CameraOperation with the completer held in
 * value.
 */
package media.recorder;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseIntArray;
import android.view.Surface;

import androidx.camera.core.Logger;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.core.app.FrameMetricsAggregator;

import camera.CameraInstance;
import camera.CameraOperation;
import checks.Checks;
import concurrent.FutureAdapter;
import encoder.MediaEncoder;
import futures.AsyncResult;
import util.ValueConsumer;

import java.lang.ref.WeakReference;

public final class StateAction implements Runnable {

    public final int kind; // to store the type of the runnable
    public final Object target;
    public final Object value;

    public StateAction(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VideoRecorder recorder = (VideoRecorder) this.target;
                // The previous state is kept so that a repeat of the same state only logs.
                VideoSink.StreamState sourceState = recorder.videoSourceState;
                recorder.videoSourceState = (VideoSink.StreamState) this.value;
                if (sourceState != recorder.videoSourceState) {
                    Logger.d("Recorder", "Video source has transitioned to state: "
                            + recorder.videoSourceState);
                    if (recorder.videoSourceState == VideoSink.StreamState.INACTIVE) {
                        if (recorder.activeSurface == null) {
                            // Without an active surface the recorder is reset right away.
                            recorder.requestReset(false);
                        } else {
                            // With a surface still active, the reset is deferred by flagging it
                            // for the next start.
                            recorder.needsResetBeforeNextStart = true;
                            // A persistent in-progress recording survives the inactive source; any
                            // other recording is ended with internal error code 4.
                            if (recorder.inProgressRecording != null && !recorder.inProgressRecording.isPersistent()) {
                                recorder.onInProgressRecordingInternalError(recorder.inProgressRecording,
                                        4, null);
                            }
                        }
                    } else if (recorder.videoSourceState
                            == VideoSink.StreamState.ACTIVE_NON_STREAMING) {
                        if (recorder.sourceNonStreamingTimeout != null) {
                            // cancel(false) returns false when the timeout already ran or was
                            // already cancelled, and then the encoder is not notified a second
                            // time from here.
                            boolean cancelled = recorder.sourceNonStreamingTimeout.cancel(false);
                            if (cancelled && recorder.videoEncoder != null) {
                                // Tell the encoder that its source has stopped.
                                VideoRecorder.notifyEncoderSourceStopped(recorder.videoEncoder);
                            }
                        }
                    }
                } else {
                    Logger.d("Recorder",
                            "Video source transitions to the same state: " + recorder.videoSourceState);
                }

                break;
            case 1:
                ((MediaEncoder.BufferInput) this.target)
                        .acquisitionList.remove((AsyncResult) this.value);
                break;
            case 2:
                ValueConsumer onTransformationInfoUpdate = (ValueConsumer) this.target;
                Surface surface = (Surface) this.value;
                SurfaceRequest.e(onTransformationInfoUpdate, surface);
                break;
            case 3:
                // Starts collecting frame metrics for the activity.
                io.sentry.android.core.c_2 instance =
                        (io.sentry.android.core.c_2) this.target;
                FrameMetricsAggregator.a_2 aggregator = instance.a.a;
                aggregator.getClass();
                // The HandlerThread and its Handler are static and are created only on the first
                // attach; every later activity reuses them.
                if (FrameMetricsAggregator.a_2.e == null) {
                    FrameMetricsAggregator.a_2.e = new HandlerThread(
                            "FrameMetricsAggregator");
                    FrameMetricsAggregator.a_2.e.start();
                    FrameMetricsAggregator.a_2.f = new Handler(FrameMetricsAggregator.a_2.e.getLooper());
                }

                // Checks bits 0 through 8 of mask a and creates a SparseIntArray for each set bit
                // whose slot in b is still empty; for example, a mask of 0b101 fills slots 0 and
                // 2.
                for (int i = 0; i <= 8; i++) {
                    if (aggregator.b[i] == null
                            && (aggregator.a & (1 << i))
                            != 0) {
                        aggregator.b[i] = new SparseIntArray();
                    }
                }

                Activity activity = (Activity) value;
                // Frame metrics callbacks for this window are delivered on the shared handler
                // thread, not the main thread.
                activity.getWindow().addOnFrameMetricsAvailableListener(
                        aggregator.d, FrameMetricsAggregator.a_2.f);

                // A weak reference keeps the list from holding the activity alive; ActionRunnable
                // kind 3 removes this entry again.
                aggregator.c.add(
                        new WeakReference<>(activity));
                break;
            case 4:

                CameraInstance cameraController = (CameraInstance) this.target;
                FutureAdapter.ResultSetter completer = (FutureAdapter.ResultSetter) value;
                // The release future is created once and reused by later release calls; when the
                // camera is already RELEASED, it is an already completed future.
                if (cameraController.releaseFuture == null) {
                    if (cameraController.state != CameraInstance.CameraState.RELEASED) {
                        cameraController.releaseFuture = FutureAdapter.getFuture(
                                new androidx.camera.core.processing.u_2(cameraController));
                    } else {
                        cameraController.releaseFuture = Futures.immediateFuture(
                                null);
                    }
                }

                AsyncResult torch =
                        cameraController.releaseFuture;
                CameraInstance.CameraState previousCameraState =
                        cameraController.state;

                CameraInstance.CameraState nextCameraState =
                        CameraInstance.CameraState.RELEASING;

                // Ordinals 0 and 1 expect no open device and finish closing at once. Ordinals 2
                // and 5 to 7 cancel any pending reopen and finish closing at once only when
                // cancelScheduledReopen returned true. Ordinals 3 and 4 close the camera, and any
                // other ordinal only logs.
                switch (previousCameraState.ordinal()) {
                    case 0:
                    case 1:
                        Checks.checkState(null, cameraController.cameraDevice == null);
                        cameraController.setState(
                                nextCameraState);
                        Checks.checkState(null, cameraController.isSessionCloseComplete());
                        cameraController.finishClose();
                        break;
                    case 5:
                    case 6:
                    case 7:
                    case 2:
                        boolean invalidateNow =
                                cameraController.stateCallback.cancelScheduledReopen();
                        cameraController.setState(
                                nextCameraState);
                        if (invalidateNow) {
                            Checks.checkState(null, cameraController.isSessionCloseComplete());
                            cameraController.finishClose();
                        }
                        break;
                    case 4:
                    case 3:
                        cameraController.setState(
                                nextCameraState);
                        cameraController.closeCamera();
                        break;
                    default:
                        cameraController.debugLog("release() ignored due to being in state: "
                                        + cameraController.state,
                                null);
                }
                // The completer finishes when the shared release future does, in every branch,
                // including the ignored state.
                Futures.propagate(torch, completer);
                break;
            default:
                ((CameraOperation) this.target).execute((FutureAdapter.ResultSetter) value);
        }
    }
}
