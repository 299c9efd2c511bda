/*
 * Bundles small stateless helpers with an extractor factory and a playback event callback. The
 * helpers are a device type name lookup, a string-hash combiner, three-way concatenation and
 * reading the bytes of an ASN.1 octet string from a sequence. The one piece of instance state is
 * kind, fixed at construction and read only by invoke.
 */
package app.core.support;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;

public final class AsnOctetsHelper
        implements extractors.ExtractorsFactory, playback.Listeners.Event {
public final int kind;

    public AsnOctetsHelper(analytics.PlaybackListener.EventInfo eventInfo, Object value, int kind) {
        this.kind = kind;
    }

/**
 * Maps codes 1 to 7 onto names; any other code reaches throw null, which raises
 * NullPointerException.
 */
public static String deviceTypeName(int value) {
    switch (value) {
        case 1: return "mobile";
        case 2: return "desktop";
        case 3: return "tablet";
        case 4: return "tv";
        case 5: return "gaming_console";
        case 6: return "bot";
        case 7: return "other";
        default: throw null;
    }
}

    /**
     * Int arithmetic wraps on overflow; for id "a" (hash 97), value 1 and build 31 the result is
     * (97 + 1) * 31 = 3038.
     */
    public static int stringHashCombine(int value, int build, String id) {
        return (id.hashCode() + value) * build;
    }

    public static String concatThree(String version, String build, String id) {
        StringBuilder sb = new StringBuilder(version);
        sb.append(build);
        sb.append(id);
        return sb.toString();
    }

    /**
     * Throws if index is outside the sequence or if the element there cannot be read as an octet
     * string.
     */
    public static byte[] getOctetStringAt(ASN1Sequence seq, int index) {
        return ASN1OctetString.getInstance(seq.getObjectAt(index)).getOctets();
    }
    /**
     * Each call returns a new one-element array.
     */
    @Override
    public extractors.Extractor[] createExtractors() {
        return new extractors.Extractor[]{new format.FormatExtractor()};
    }

    /**
     * Each branch casts obj to a playback listener and calls getClass, so a null obj throws
     * NullPointerException and any other type throws ClassCastException.
     */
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
}
