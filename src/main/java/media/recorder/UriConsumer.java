package media.recorder;

import android.net.Uri;

import util.ValueConsumer;

/** A consumer that stores a {@link Uri} as the recorder's output. */
public final class UriConsumer implements ValueConsumer {

    public final VideoRecorder recorder;

    public UriConsumer(VideoRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void accept(Object t) {
        Uri uri = (Uri) t;
        // Each call replaces the previous output URI, and a null value clears it.
        this.recorder.outputUri = uri;
    }
}
