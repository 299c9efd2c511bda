/*
 * Bundles three things: a reflective lookup of a FLAC extractor constructor, a callback whose
 * branch depends on the kind field, and static string, OID and map helpers. a() loads the FLAC
 * library class by name and returns the extractor constructor only when that class's isAvailable
 * call returns true. The constructor chosen fixes kind: 9 for the no-argument one, and 5 and 4 for
 * the two that take an event time.
 */
package app.core.support;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class FlacExtractorProvider implements g3.l.a_2, x3.j_2.a_2.a_3 {
    // Selects which behaviour this instance performs; set by the constructor used.
    public final int kind;

    public FlacExtractorProvider() {
        this.kind = 9;
    }

    /**
     * Values 1 to 7 map to session start reason names. Others throw NullPointerException.
     */
    public static String sessionStartReasonName(int reason) {
        switch (reason) {
            case 1:
                return "user_app_launch";
            case 2:
                return "inactivity_timeout";
            case 3:
                return "max_duration";
            case 4:
                return "background_launch";
            case 5:
                return "prewarm";
            case 6:
                return "from_non_interactive_session";
            case 7:
                return "explicit_stop";
            default:
                throw null;
        }
    }

    /**
     * Gives the same results as AesGcmKeyParser.connectionTypeName, only with the branches nested
     * the other way round. Values outside 1 to 4 throw NullPointerException.
     */
    public static String connectionTypeName(int type) {
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type != 4) {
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

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String prependTo(StringBuilder builder, String prefix) {
        // The builder's current contents are placed after prefix. The builder itself is only read
        // through toString and is left unchanged.
        return new StringBuilder(prefix).append((Object) builder).toString();
    }

    public static StringBuilder joinInts(String prefix, String middle, String suffix, int first, int second) {
        // For example, prefix "[", middle ",", suffix "]" with 3 and 4 give "[3,4]". The builder
        // is returned so callers can keep appending.
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    public static ASN1ObjectIdentifier internedOid(String oid) {
        // intern() returns the shared canonical instance for an OID, so repeated calls with the
        // same string give equal identifiers backed by one object.
        return new ASN1ObjectIdentifier(oid).intern();
    }

    public static void putPair(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        // Both values are autoboxed. If the two keys are equal, the second put overwrites the
        // first.
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    @Override // g3.l.a_2
    public final void invoke(Object obj) {
        // Both branches only cast the argument, so kind 4 behaves the same as every other kind.
        switch (this.kind) {
            case 4:
                ((l3.b_2) obj).getClass();
                return;
            default:
                ((l3.b_2) obj).getClass();
                return;
        }
    }

    // Returns null when the native FLAC library is not available.
    @Override // x3.j_2.a_2.a_3
    public Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Passing null both as the argument list and as the receiver works because isAvailable is
        // looked up with no parameters and invoked as a static method.
        Method isAvailable = Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", null);
        // Boolean.TRUE.equals treats a null or non-Boolean result as unavailable instead of
        // throwing.
        if (Boolean.TRUE.equals(isAvailable.invoke(null, null))) {
            // asSubclass throws ClassCastException if the loaded class is not a subtype of m_2.
            // The constructor looked up takes a single int.
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(x3.m_2.class).getConstructor(Integer.TYPE);
        }
        return null;
    }

    public FlacExtractorProvider(l3.b_2.a_2 eventTime, d3.z_2.a_2 detail) {
        this.kind = 5;
    }

    public FlacExtractorProvider(l3.b_2.a_2 eventTime, long value) {
        this.kind = 4;
    }
}
