/*
 * Wires the recorder's audio source and audio encoder to one future completer when the audio
 * encoding future is created. A single ErrorConsumer is shared by the source listener and the
 * encoder listener, so the first audio error from either side completes the future. The encoder
 * listener also receives the completer and the recording entry. The recorder's sequential executor
 * is handed to the audio source task, and the encoder callback is also set to run on it.
 */
package media.recorder;

import audio.AudioInput;
import audio.AudioInputTask;
import concurrent.FutureAdapter;

import java.util.concurrent.Executor;

public final class AudioEncodingCompleter implements FutureAdapter.Attacher {
    public final VideoRecorder recorder;
    public final VideoRecorder.RecordingEntry session;
    public AudioEncodingCompleter(VideoRecorder recordInstance, VideoRecorder.RecordingEntry sessionInstance) {
        this.recorder = recordInstance;
        this.session = sessionInstance;
    }
    @Override
    public final Object attachCompleter(FutureAdapter.ResultSetter completer) {
        VideoRecorder recorder = this.recorder;
        // Throws NullPointerException when the recorder is null, before any listener is built.
        recorder.getClass();
        ErrorConsumer errorConsumer =
                new ErrorConsumer(recorder, completer);

        AudioInput audioSource = recorder.audioSource;
        VideoRecorder.AudioSourceListener sourceListener =
                new VideoRecorder.AudioSourceListener(recorder, errorConsumer);
        audioSource.getClass();
        Executor executor = recorder.sequentialExecutor;
        // The source listener is registered on the audio source's own executor.
        AudioInputTask task = new AudioInputTask(audioSource, executor, sourceListener, 0);
        audioSource.executor.execute(task);

        recorder.audioEncoder.setEncoderCallback(
                new VideoRecorder.AudioEncoderListener(recorder, completer, errorConsumer, session),
                executor);
        // Returns a tag string for the future, not a result value.
        return "audioEncodingFuture";
    }
}
