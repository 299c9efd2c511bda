/*
 * Holds lookups for connection state names and timeouts, a map-hash combiner and string builders.
 * It also carries a no-op callback, a mapper that wraps a playback payload in an event, and a
 * playback event listener. There is no instance state, so every method depends only on its
 * arguments.
 */
package app.core.support;

import io.sentry.F0_2;
import io.sentry.F1_2;

import java.io.IOException;
import java.util.Map;

import org.bouncycastle.asn1.ASN1TaggedObject;

public final class ConnectivityHelper
        implements F0_2.b_2, functions.Mapper, playback.Listeners.Event {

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
     * Codes 1, 2 and 3 give 3000, 10000 and 35000 milliseconds; other codes throw
     * NullPointerException.
     */
    public static long timeoutMillis(int value) {
        if (value != 1) {
            if (value != 2) {
                if (value != 3) {
                    throw null;
                }
                return 35000L;
            }
            return 10000L;
        }
        return 3000L;
    }

    public static int mapHashCombine(int height, int width, Map map) {
        return (map.hashCode() + height) * width;
    }

    /**
     * String concatenation uses the exception's toString, and a null e yields "null".
     */
    public static String concatException(String message, IOException e) {
        return message + e;
    }

    /**
     * builder is modified in place, so the caller's builder keeps the tag number after the call.
     */
    public static String appendTagNumber(ASN1TaggedObject obj, StringBuilder builder) {
        builder.append(obj.getTagNo());
        return builder.toString();
    }

    @Override
    public void a(F1_2 value) {
    }
    @Override
    public Object apply(Object obj) {
        return new analytics.PayloadEvent((playback.Payload) obj);
    }

    /**
     * The lambda runs with value before the flag is set on the composer.
     */
    public static void invokeAndSetFlag(int value, lambdas.ComposableLambda lambda, compose.Composer composer, boolean flag) {
        lambda.invoke(composer, value);
        composer.setFlag(flag);
    }

    @Override
    public void invoke(Object obj) {
        ((analytics.PlaybackListener) obj).getClass();
    }
}
