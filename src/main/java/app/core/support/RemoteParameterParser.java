/*
 * Parses rollout assignment JSON, queries the event store database for transport contexts, and
 * applies the sRGB decoding curve. It also chooses which component to hand out based on type,
 * which is set at construction and read by create. parse walks one object, reads a nested rollout
 * variant object in place when it meets that key, and fills a builder field by field before
 * building. The name lookups and string helpers depend only on their arguments.
 */
package app.core.support;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.JsonReader;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import io.sentry.ILogger;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class RemoteParameterParser
        implements components.ComponentFactory, colorspace.TransferFunction, playback.Listeners.Event, eventstore.EventStore.Function, reportjson.ReportJsonTransform.ObjectParser {
    public final int type;

    public RemoteParameterParser(int type) {
        this.type = type;
    }

    /**
     * Eight codes, with "roku" at 6; other codes throw NullPointerException.
     */
    public static String platformName(int value) {
        switch (value) {
            case 1: return "android";
            case 2: return "ios";
            case 3: return "browser";
            case 4: return "flutter";
            case 5: return "react-native";
            case 6: return "roku";
            case 7: return "unity";
            case 8: return "kotlin-multiplatform";
            default: throw null;
        }
    }

    /**
     * Appends the number before prefix, mutating builder, and returns its full content.
     */
    public static String appendLongAndString(long root, String prefix, StringBuilder builder) {
        builder.append(root);
        builder.append(prefix);
        return builder.toString();
    }

    /**
     * A key absent from map passes null as the value; e receives type before h receives the logger
     * and the value.
     */
    public static void putSerialized(HashMap map, String key, com.google.android.gms.common.api.internal.p_2 writer, String type, ILogger logger) throws IOException {
        Object value = map.get(key);
        writer.e(type);
        writer.h(logger, value);
    }

    /**
     * Unlike the lower-case lookup, unknown codes return the four-letter string "null" instead of
     * throwing.
     */
    public static String platformEnumName(int value) {
        switch (value) {
            case 1: return "ANDROID";
            case 2: return "IOS";
            case 3: return "BROWSER";
            case 4: return "FLUTTER";
            case 5: return "REACT_NATIVE";
            case 6: return "ROKU";
            case 7: return "UNITY";
            case 8: return "KOTLIN_MULTIPLATFORM";
            default: return "null";
        }
    }
    @Override
    public Object apply(Object obj) {
        // The join keeps only contexts that at least one event row refers to, and distinct removes
        // repeats when several events share a context.
        Cursor rawQuery = ((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        // The cursor is handed to withCursor together with a row mapper, which produce the
        // returned list.
        return (List) eventstore.EventStore.withCursor(rawQuery, new mapping.RowMapper(4));
    }

    // sRGB decoding curve, keeping the sign of the input.
    @Override
    public double transfer(double d) {
        double abs = d < 0.0d ? -d : d;
        // Works on the magnitude and restores the sign, so negative inputs mirror positive ones.
        // At or above 0.04045 the power segment applies, so 0.5 becomes (0.9479 * 0.5 +
        // 0.0521)^2.4 ≈ 0.2140. Below that the value is scaled linearly, so 0.02 becomes about
        // 0.00155.
        return Math.copySign(abs >= 0.04045d ? Math.pow(0.9478672985781991d * abs + 0.05213270142180095d, 2.4d) : abs * 0.07739938080495357d, d);
    }
    @Override
    public Object parse(JsonReader reader) throws IOException {
        report.RolloutAssignment.Builder builder = new report.RolloutAssignment.Builder();
        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            nextName.getClass();
            switch (nextName) {
                case "rolloutVariant":
                    // The variant is a nested object read fully here; its keys may come in any
                    // order, and unknown ones are skipped.
                    reader.beginObject();
                    String rolloutId = null;
                    String variantId = null;
                    while (reader.hasNext()) {
                        String variantField = reader.nextName();
                        variantField.getClass();
                        if (variantField.equals("rolloutId")) {
                            String rolloutIdValue = reader.nextString();
                            if (rolloutIdValue == null) {
                                throw new NullPointerException("Null rolloutId");
                            }
                            rolloutId = rolloutIdValue;
                        } else if (variantField.equals("variantId")) {
                            String variantIdValue = reader.nextString();
                            if (variantIdValue == null) {
                                throw new NullPointerException("Null variantId");
                            }
                            variantId = variantIdValue;
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                    // Both ids are required inside the variant, and a missing one aborts the whole
                    // parse; with only rolloutId present, sb holds " variantId".
                    if (rolloutId == null || variantId == null) {
                        StringBuilder sb = new StringBuilder();
                        if (rolloutId == null) {
                            sb.append(" rolloutId");
                        }
                        if (variantId == null) {
                            sb.append(" variantId");
                        }
                        throw new IllegalStateException(Messages.withPrefix(sb, "Missing required properties:"));
                    }
                    builder.rolloutVariant = new report.RolloutVariant(rolloutId, variantId);
                    break;
                case "parameterValue":
                    String parameterValue = reader.nextString();
                    if (parameterValue == null) {
                        throw new NullPointerException("Null parameterValue");
                    }
                    builder.parameterValue = parameterValue;
                    break;
                case "templateVersion":
                    // The value is read as a JSON number into a long, and bit 1 of setFlags
                    // records that it was read.
                    builder.templateVersion = reader.nextLong();
                    builder.setFlags |= 1;
                    break;
                case "parameterKey":
                    String parameterKey = reader.nextString();
                    if (parameterKey == null) {
                        throw new NullPointerException("Null parameterKey");
                    }
                    builder.parameterKey = parameterKey;
                    break;
                // Unknown keys are skipped whole, so the reader stays on the next name.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return builder.build();
    }

    @Override
    public Object create(components.ComponentContainer container) {
        // type 1 gets the Firebase sessions component; every other type, including the 5 set by
        // the event constructor, gets the scheduled executor from ExecutorsRegistrar.
        switch (type) {
            case 1:
                return FirebaseSessionsRegistrar.f(container);
            default:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
        }
    }
    @Override
    public void invoke(Object obj) {
        analytics.PlaybackListener listener = (analytics.PlaybackListener) obj;
        listener.getClass();
    }

    public RemoteParameterParser(analytics.PlaybackListener.EventInfo eventInfo, loading.LoadEvent loadEvent, loading.LoadRequest loadRequest) {
        type = 5;
    }
}
