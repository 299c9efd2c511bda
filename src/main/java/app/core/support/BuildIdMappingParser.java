/*
 * Turns JSON into a build id mapping report and offers three pure helpers: name lookups for
 * connection state and platform, and a linear rescale of a float. parse drives a JsonReader
 * through one object and keeps the last value seen for each known key. It builds the mapping only
 * after all three keys have been read.
 */
package app.core.support;

import android.util.JsonReader;

import java.io.IOException;

public final class BuildIdMappingParser implements reportjson.ReportJsonTransform.ObjectParser {
    /**
     * Codes 1, 2 and 3 give "connected", "not_connected" and "maybe"; any other code throws
     * NullPointerException via throw null.
     */
    public static String connectionStateName(int value) {
        if (value != 1) {
            if (value != 2) {
                if (value != 3) {
                    throw null;
                }
                return "maybe";
            }
            return "not_connected";
        }
        return "connected";
    }
    /**
     * Accepts codes 1 to 7 only; anything else throws NullPointerException.
     */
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
     * Shifts by gamma before scaling, then adds offset: value 10, gamma 2, scale 0.5 and offset 1
     * give (10 - 2) * 0.5 + 1 = 5.
     */
    public static float scaleValue(float value, float gamma, float scale, float offset) {
        return (value - gamma) * scale + offset;
    }

    /**
     * Reads a build id mapping object; every one of arch, libraryName and buildId is required.
     */
    @Override
    public Object parse(JsonReader reader) throws IOException {
        String arch = null;
        String libraryName = null;
        String buildId = null;
        // The reader must be positioned at the start of an object, or beginObject throws.
        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            nextName.getClass();
            // Keys may come in any order, and a repeated key overwrites the earlier value. Each
            // continue jumps past skipValue, so a matched value is not consumed twice.
            switch (nextName) {
                case "buildId":
                    String buildIdValue = reader.nextString();
                    if (buildIdValue == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    buildId = buildIdValue;
                    continue;
                case "libraryName":
                    String libraryNameValue = reader.nextString();
                    if (libraryNameValue == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    libraryName = libraryNameValue;
                    continue;
                case "arch":
                    String archValue = reader.nextString();
                    if (archValue == null) {
                        throw new NullPointerException("Null arch");
                    }
                    arch = archValue;
                    continue;
            }
            // Unknown keys have their whole value skipped, nested objects included, so the reader
            // stays aligned on the next name.
            reader.skipValue();
        }
        reader.endObject();
        // Missing names are listed in the order arch, libraryName, buildId; with arch and buildId
        // absent, sb holds " arch buildId" before the prefix is applied.
        if (arch == null || libraryName == null || buildId == null) {
            StringBuilder sb = new StringBuilder();
            if (arch == null) {
                sb.append(" arch");
            }
            if (libraryName == null) {
                sb.append(" libraryName");
            }
            if (buildId == null) {
                sb.append(" buildId");
            }
            throw new IllegalStateException(Messages.withPrefix(sb, "Missing required properties:"));
        }
        return new report.BuildIdMapping(arch, libraryName, buildId);
    }
}
