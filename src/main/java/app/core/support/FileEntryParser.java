/*
 * Parses a JSON file entry whose contents arrive Base64 encoded, and applies the sRGB encoding
 * curve as a colour transfer function. It also carries small name lookups and string builders.
 * parse reads one object and constructs the entry only once both the filename and the decoded
 * bytes are present. The playback event and unread count callbacks hold no state.
 */
package app.core.support;

import android.util.Base64;
import android.util.JsonReader;

import io.intercom.android.sdk.UnreadConversationCountListener;

import java.io.IOException;

public final class FileEntryParser implements colorspace.TransferFunction, playback.Listeners.Event, UnreadConversationCountListener, reportjson.ReportJsonTransform.ObjectParser {
    /**
     * Codes 1, 2 and 3 give "user", "synthetics" and "ci_test"; other codes throw
     * NullPointerException.
     */
    public static String sourceName(int value) {
        if (value != 1) {
            if (value != 2) {
                if (value != 3) {
                    throw null;
                }
                return "ci_test";
            }
            return "synthetics";
        }
        return "user";
    }
    public static String platformName(int value) {
        switch (value) {
            case 1: return "android";
            case 2: return "ios";
            case 3: return "browser";
            case 4: return "flutter";
            case 5: return "react-native";
            case 6: return "unity";
            case 7: return "kotlin-multiplatform";
            default: throw null;
        }
    }

    /**
     * obj is appended after str, and a null obj becomes the text "null"; a null str throws
     * NullPointerException in the StringBuilder constructor.
     */
    public static String appendToString(Object obj, String str) {
        StringBuilder builder = new StringBuilder(str);
        builder.append(obj);
        return builder.toString();
    }

    public static String concatFour(String str, String str2, String str3, String str4) {
        StringBuilder builder = new StringBuilder(str);
        builder.append(str2);
        builder.append(str3);
        builder.append(str4);
        return builder.toString();
    }

    public static String appendFloatAndChar(StringBuilder builder, float value, char ch) {
        builder.append(value);
        builder.append(ch);
        return builder.toString();
    }


    /**
     * The cast selects append(Object), which appends the text of root, or "null" when root is
     * null.
     */
    public static String appendSequenceAndChar(StringBuilder builder, CharSequence root, char ch) {
        builder.append((Object) root);
        builder.append(ch);
        return builder.toString();
    }

    /**
     * Reads a file entry object; filename and the Base64 encoded contents are both required.
     */
    @Override
    public Object parse(JsonReader reader) throws IOException {
        reader.beginObject();
        String filename = null;
        byte[] contents = null;
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            nextName.getClass();
            // Unknown keys are skipped whole, and a repeated key replaces the earlier value.
            if (nextName.equals("filename")) {
                String filenameValue = reader.nextString();
                if (filenameValue == null) {
                    throw new NullPointerException("Null filename");
                }
                filename = filenameValue;
            } else if (nextName.equals("contents")) {
                // Flag 2 is Base64.NO_WRAP; malformed Base64 makes decode throw
                // IllegalArgumentException rather than return null.
                contents = Base64.decode(reader.nextString(), 2);
                if (contents == null) {
                    throw new NullPointerException("Null contents");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Missing names are reported in the order filename, contents, e.g. " filename contents"
        // when the object was empty.
        if (filename == null || contents == null) {
            StringBuilder sb = new StringBuilder();
            if (filename == null) {
                sb.append(" filename");
            }
            if (contents == null) {
                sb.append(" contents");
            }
            throw new IllegalStateException(Messages.withPrefix(sb, "Missing required properties:"));
        }
        return new report.FileEntry(filename, contents);
    }

    // sRGB encoding curve, keeping the sign of the input.
    @Override
    public double transfer(double d) {
        // Works on the magnitude and restores the sign at the end, so -x maps to the negative of
        // x's result.
        double abs = d < 0.0d ? -d : d;
        double divisor;
        // Magnitudes at or above the threshold take the power segment with exponent 1/2.4. For
        // 0.5: 0.5^(1/2.4) ≈ 0.7492, minus 0.0521 gives 0.6971, and dividing by 0.9479 gives about
        // 0.7354.
        if (abs >= 0.0031308049535603718d) {
            abs = Math.pow(abs, 0.4166666666666667d) - 0.05213270142180095d;
            divisor = 0.9478672985781991d;
        } else {
            // Below the threshold the curve is linear: the magnitude is divided by 0.0774.
            divisor = 0.07739938080495357d;
        }
        return Math.copySign(abs / divisor, d);
    }
    @Override
    public void invoke(Object obj) {
        analytics.PlaybackListener listener = (analytics.PlaybackListener) obj;
        listener.getClass();
    }
    @Override
    public void onCountUpdate(int i) {
    }

}
