/*
 * Maps network type codes to names, builds a container extractor, turns timed cues into a
 * duration, and receives activity results and playback events. Every constructor sets the one
 * field, kind. The int constructor takes it from the caller, while the two event constructors fix
 * it at 5 and 6. Only invoke reads kind.
 */
package app.core.support;

import com.meltenor.meltenor.activity.MainActivity;

public final class NetworkInfoHelper
        implements extractors.ExtractorsFactory, functions.Mapper, results.ResultCallback, playback.Listeners.Event {
    public final int kind;

    public NetworkInfoHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Codes 1 to 4 give "slow_2g", "2g", "3g" and "4g"; other codes throw NullPointerException.
     */
    public static String networkTypeName(int value) {
        if (value != 1) {
            if (value != 2) {
                if (value != 3) {
                    if (value != 4) {
                        throw null;
                    }
                    return "4g";
                }
                return "3g";
            }
            return "2g";
        }
        return "slow_2g";
    }


    /**
     * value 3, factor 4, offset 5 and bias 1 give 3 * 4 + 5 + 1 = 18; int overflow wraps.
     */
    public static int linearCombine(int value, int factor, int offset, int bias) {
        return value * factor + offset + bias;
    }

    /**
     * Appends e.toString() to builder in place and returns the builder's whole content.
     */
    public static String appendException(Exception e, StringBuilder builder) {
        builder.append(e.toString());
        return builder.toString();
    }
    @Override
    public extractors.Extractor[] createExtractors() {
        // A new one-element array is created on each call.
        extractors.Extractor[] created = new extractors.Extractor[1];
        created[0] = new containers.ContainerExtractor(subtitles.SubtitleParser.Factory.DEFAULT, 16);
        return created;
    }
    @Override
    public void onResult(Object obj) {
        results.ActivityResult result = (results.ActivityResult) obj;
        int i = MainActivity.DEFAULT_CODE;
    }
    @Override
    public void invoke(Object obj) {
        switch (kind) {
            case 5:
                ((analytics.PlaybackListener) obj).getClass();
                return;
            default:
                ((analytics.PlaybackListener) obj).getClass();
        }
    }

    // An unset time is reported as zero.
    @Override
    public Object apply(Object obj) {
        // durationUs 5000 stays 5000, while -9223372036854775807 (Long.MIN_VALUE + 1) becomes 0.
        long j = ((subtitles.TimedCues) obj).durationUs;
        return Long.valueOf(j == -9223372036854775807L ? 0L : j);
    }

    public NetworkInfoHelper(analytics.PlaybackListener.EventInfo eventInfo, mediamodel.MediaEntry entry, int reason) {
        kind = 5;
    }

    public NetworkInfoHelper(analytics.PlaybackListener.EventInfo eventInfo, audiosink.AudioOutput.Config config) {
        kind = 6;
    }
}
