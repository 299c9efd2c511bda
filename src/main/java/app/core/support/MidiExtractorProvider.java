/*
 * Provides a reflective lookup of a MIDI extractor constructor and a callback whose branch depends
 * on kind. It also has composer helpers and small tables for tracking states, update frequencies
 * and session types. Unlike the FLAC lookup, a() checks no availability flag and lets
 * ClassNotFoundException escape when the class cannot be loaded. The constructor used sets kind to
 * 11, 7 or 6.
 */
package app.core.support;

import D0.u0_2;

import io.sentry.ILogger;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class MidiExtractorProvider implements g3.l.a_2, x3.j_2.a_2.a_3 {
    // Selects which behaviour this instance performs; set by the constructor used.
    public final int kind;

    public MidiExtractorProvider() {
        this.kind = 11;
    }

    /**
     * Maps 1, 2 and 3 to "NOT_TRACKED", "TRACKED" and "EXPIRED". Others throw
     * NullPointerException.
     */
    public static String trackingStateName(int state) {
        if (state != 1) {
            if (state != 2) {
                if (state != 3) {
                    throw null;
                }
                return "EXPIRED";
            }
            return "TRACKED";
        }
        return "NOT_TRACKED";
    }

    /**
     * Frequencies 1, 2 and 3 give 500, 2000 and 5000 ms, so a lower number means a shorter period.
     * Other values throw NullPointerException.
     */
    public static long periodMillis(int frequency) {
        if (frequency != 1) {
            if (frequency != 2) {
                if (frequency != 3) {
                    throw null;
                }
                return 5000L;
            }
            return 2000L;
        }
        return 500L;
    }

    /**
     * Gives the same mapping as PlatformTypes.sessionTypeName.
     */
    public static String sessionTypeName(int type) {
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    throw null;
                }
                return "ci_test";
            }
            return "synthetics";
        }
        return "user";
    }

    public static d0.m_2 rememberNew(D0.p_2 composer) {
        // The same instance is handed to composer.C and then returned, so the caller holds the
        // object the composer received.
        d0.m_2 created = new d0.m_2();
        composer.C(created);
        return created;
    }

    public static Object valueAfterGroup(D0.p_2 composer, boolean flag, int key, u0_2 state) {
        // composer.U and then composer.f run before the state is read, so the returned value is
        // read only after both calls.
        composer.U(flag);
        composer.f(key);
        return state.getValue();
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String surround(String prefix, ASN1ObjectIdentifier identifier, String suffix) {
        return new StringBuilder(prefix).append(identifier).append(suffix).toString();
    }

    public static void writeEntry(ConcurrentHashMap map, String key, com.google.android.gms.common.api.internal.p_2 writer, String name,
            ILogger logger) throws IOException {
        // key must not be null, because ConcurrentHashMap.get throws on a null key. A missing key
        // gives null, and that null is still written after the name.
        Object value = map.get(key);
        writer.e(name);
        writer.h(logger, value);
    }

    /**
     * Unlike periodMillis, an unknown value does not throw: it returns the four-letter string
     * "null".
     */
    public static String frequencyName(int frequency) {
        if (frequency != 1) {
            if (frequency != 2) {
                if (frequency != 3) {
                    return "null";
                }
                return "RARE";
            }
            return "AVERAGE";
        }
        return "FREQUENT";
    }

    @Override // g3.l.a_2
    public final void invoke(Object obj) {
        // Both branches only cast the argument, so kind 6 behaves the same as kinds 7 and 11.
        switch (this.kind) {
            case 6:
                ((l3.b_2) obj).getClass();
                return;
            default:
                ((l3.b_2) obj).getClass();
                return;
        }
    }

    @Override // x3.j_2.a_2.a_3
    public Constructor a() throws ClassNotFoundException, NoSuchMethodException {
        // Looks up the public no-argument constructor. NoSuchMethodException propagates if there
        // is none.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(x3.m_2.class).getConstructor(new Class[0]);
    }

    public MidiExtractorProvider(l3.b_2.a_2 eventTime, int value) {
        this.kind = 7;
    }

    public MidiExtractorProvider(l3.b_2.a_2 eventTime, boolean flag) {
        this.kind = 6;
    }
}
