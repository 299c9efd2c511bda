/*
 * Forwards each OkHttp logging-interceptor line to a static logging call. It also carries small
 * string and provider helpers and a device type name table; nothing is stored between calls.
 */
package app.core.support;

import com.ixrevan.sns.internal.core.common.q0_2$b;

import okhttp3.logging.HttpLoggingInterceptor;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class HttpLogger implements HttpLoggingInterceptor.Logger, g3.l.b_2 {
    @Override // g3.l.b_2
    public void b(Object obj, d3.n_2 flags) {
        // The argument is only cast, so a value of the wrong type throws ClassCastException.
        l3.b_2 listener = (l3.b_2) obj;
    }

    @Override // okhttp3.logging.HttpLoggingInterceptor.Logger
    public void log(String str) {
        // Each line the interceptor emits is passed on unchanged in its own call.
        q0_2$b.a(str);
    }

    public static String surroundInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * Changes builder in place and returns its full contents, not only the part just appended.
     */
    public static String appendWithChar(StringBuilder builder, String text, char c) {
        builder.append(text);
        builder.append(c);
        return builder.toString();
    }

    public static void addAlgorithmConcat(ConfigurableProvider provider, String prefix, String suffix, String type, ASN1ObjectIdentifier identifier) {
        // prefix and suffix are joined to form the last argument of the registration under type
        // and the given OID.
        provider.addAlgorithm(type, identifier, prefix + suffix);
    }

    /**
     * Values 1 to 7 map to device type names. Others throw NullPointerException.
     */
    public static String deviceTypeName(int type) {
        switch (type) {
            case 1:
                return "mobile";
            case 2:
                return "desktop";
            case 3:
                return "tablet";
            case 4:
                return "tv";
            case 5:
                return "gaming_console";
            case 6:
                return "bot";
            case 7:
                return "other";
            default:
                throw null;
        }
    }
}
