package media.recorder;

import concurrent.FutureAdapter;
import encoder.EncodingException;
import util.ValueConsumer;

/** A consumer that records the first audio error of the recorder and then completes the future. */
public final class ErrorConsumer implements ValueConsumer {

    public final VideoRecorder recorder;
    public final FutureAdapter.ResultSetter completer;

    public ErrorConsumer(VideoRecorder recorder, FutureAdapter.ResultSetter completer) {
        this.recorder = recorder;
        this.completer = completer;
    }

    @Override
    public final void accept(Object t) {
        // t must be a Throwable.
        Throwable error = (Throwable) t;
        // audioErrorCause also marks whether an error has been seen. Later errors change nothing,
        // and the completer is set at most once.
        if (this.recorder.audioErrorCause == null) {
            // Only consider the first error
            this.recorder.setAudioState(error instanceof EncodingException
                    ? VideoRecorder.AudioState.ERROR_ENCODER : VideoRecorder.AudioState.ERROR_SOURCE);
            this.recorder.audioErrorCause = error;
            this.recorder.updateInProgressStatusEvent();
            // The future completes with null, not the error. The cause is kept only on the
            // recorder.
            this.completer.set(null);
        }
    }
}
