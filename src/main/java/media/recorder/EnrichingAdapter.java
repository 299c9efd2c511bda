/*
 * Implements three unrelated callbacks using one kind, target and value. With kind 0,
 * attachCompleter installs a video encoder listener on the recorder; with any other kind, it
 * delegates to SurfaceRequest.g with an atomic reference. The scope callback a fills a Sentry
 * baggage object, using the options in target and the scope factory in value, and then clears the
 * baggage's b flag so later calls leave it alone. onIterationFinished wraps the event flags and
 * the dispatcher's event times in a batch and delivers it to one observer.
 */
package media.recorder;

import analytics.AnalyticsDispatcher;
import analytics.AnalyticsObserver;

import androidx.camera.core.SurfaceRequest;

import common.ListenerRegistry;
import concurrent.FutureAdapter;

import io.sentry.B0_2;
import io.sentry.F0_2;
import io.sentry.J_2;
import io.sentry.u1_2;

import playback.EventFlags;
import playback.PlaybackController;

import java.util.concurrent.atomic.AtomicReference;

public final class EnrichingAdapter implements FutureAdapter.Attacher, F0_2.a_2, ListenerRegistry.IterationListener {

    /**
     * Read only by attachCompleter; the other two callbacks ignore it.
     */
    public final int kind; // to store the type of the runnable
    public final Object target;
    public final Object value;

    public EnrichingAdapter(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * Attaches the completer either to the video encoder callback of the recorder or to the
     * surface request.
     *
     * @return A tag describing the attached completer.
     */
    @Override
    public Object attachCompleter(FutureAdapter.ResultSetter callback) {
        switch (this.kind) {
            case 0:
                VideoRecorder recorder = (VideoRecorder) target;
                VideoRecorder.RecordingEntry sessionMuxer =
                        ((VideoRecorder.RecordingEntry) value);
                // The listener holds the completer and the recording entry, and encoder callbacks
                // are delivered on the recorder's sequential executor.
                recorder.videoEncoder.setEncoderCallback(
                        new VideoRecorder.VideoEncoderListener(recorder, callback, sessionMuxer), recorder.sequentialExecutor);
                // Returns a tag for the video encoding future rather than a result.
                return "videoEncodingFuture";
            default:
                AtomicReference sessionStatsRef =
                        (AtomicReference) this.value;
                return SurfaceRequest.g((SurfaceRequest) this.target,
                        sessionStatsRef, callback);
        }
    }

    @Override
    public void a(B0_2 iScope) {
        u1_2 sentryOptions = (u1_2) target;
        io.sentry.c_2 baggage = iScope.c;
        // Creates and stores the baggage on first use, so later calls reuse the same object.
        if (baggage == null) {
            baggage = new io.sentry.c_2(sentryOptions.getLogger());
            iScope.c = baggage;
        }
        // Entries are written only while baggage.b is true, and b is set to false at the end, so a
        // later call with the same baggage writes nothing.
        if (baggage.b) {
            J_2 factory = (J_2) value;
            B0_2 source = factory.l();
            io.sentry.protocol.C_2 user = factory.getUser();
            io.sentry.protocol.s_2 replayId = factory.k();
            baggage.d("sentry-trace_id", source.a.toString());
            io.sentry.o_2 key = new io.sentry.o_2(sentryOptions.getDsn());
            baggage.d("sentry-public_key", key.b);
            baggage.d("sentry-release", sentryOptions.getRelease());
            baggage.d("sentry-environment", sentryOptions.getEnvironment());

            // The replay id is added only when it differs from the constant s_2.b; equals is
            // called on the constant, so a null replayId does not throw here.
            if (!io.sentry.protocol.s_2.b.equals(replayId)) {
                baggage.d("sentry-replay_id", replayId.toString());
            }

            // A null user gives a null user segment value.
            baggage.d("sentry-user_segment", user != null ? io.sentry.c_2.c(user) : null);
            // These entries are left unset.
            baggage.d("sentry-transaction", (String) null);
            baggage.d("sentry-sample_rate", (String) null);
            baggage.d("sentry-sampled", (String) null);
            baggage.b = false;
        }
    }

    @Override
    public void onIterationFinished(Object iData, EventFlags flags) {
        AnalyticsObserver output = (AnalyticsObserver) iData;
        AnalyticsObserver.EventBatch iReceiverOutputBuffer =
                new AnalyticsObserver.EventBatch(flags, ((AnalyticsDispatcher) this.target).eventTimes);
        // Delivers the batch together with the PlaybackController held in value.
        output.onEvents((PlaybackController) value, iReceiverOutputBuffer);
    }

}
