/*
 * Gathers a stateless listener callback, an int hash combiner, string builder helpers, a session
 * reason name table and a provider registration helper. None of the methods calls another, so each
 * can be used on its own.
 */
package app.core.support;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import java.util.List;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class SessionStopReasons implements ListenerSet.Event {
    @Override // ListenerSet.Event
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    public static int combineHash(int seed, int multiplier, List list) {
        // Example: seed 1, multiplier 31 and a list with hash code 10 give (10 + 1) * 31 = 341. An
        // empty list contributes List.hashCode's value of 1. Overflow wraps silently in int
        // arithmetic.
        return (list.hashCode() + seed) * multiplier;
    }

    public static StringBuilder surroundLong(String prefix, String suffix, long value) {
        // Returns the builder rather than a string so callers can keep appending.
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder concatAll(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * Gives the same mapping as FlacExtractorProvider.sessionStartReasonName. Values outside 1 to
     * 7 throw NullPointerException.
     */
    public static String reasonName(int reason) {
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

    public static void addAlgorithmWithOid(StringBuilder builder, ASN1ObjectIdentifier identifier, ConfigurableProvider provider, String className) {
        // builder is changed in place. The OID text is added to its current contents, and the
        // whole string becomes the key registered with className.
        builder.append(identifier);
        provider.addAlgorithm(builder.toString(), className);
    }
}
