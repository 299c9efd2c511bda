/*
 * Gives bank code patterns an enum-like lookup. valueOf turns a constant name into a 1-based index
 * through patternIndex, turns that index into a string resource id through labelRes, and wraps the
 * id in a new instance. Each call creates a fresh object, so two lookups of the same name give
 * distinct instances that match only through getPlatformStringResId. The other static helpers map
 * platform numbers to names and build strings for a Bouncy Castle provider; they share no state
 * with the pattern lookup.
 */
package app.core.support;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class BankCodePattern implements ListenerSet.Event {
    /**
     * Set once in the constructor to whatever labelRes returned for the pattern.
     */
    private final int platformStringResId;

    private BankCodePattern(int platformStringResId) {
        this.platformStringResId = platformStringResId;
    }

    /** The error string of this pattern. */
    public int getPlatformStringResId() {
        return platformStringResId;
    }

    /** The pattern of this constant name, as an enum's valueOf: unknown names throw IllegalArgumentException. */
    public static BankCodePattern valueOf(String name) {
        // The order matters: patternIndex throws on an unknown name before labelRes runs, so
        // labelRes only ever receives a value from 1 to 11.
        return new BankCodePattern(labelRes(patternIndex(name)));
    }

    /**
     * Only casts the argument, so anything other than an AnalyticsListener throws
     * ClassCastException.
     */
    @Override // ListenerSet.Event
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    // Registers the algorithm under the builder's name and starts a new builder with the next prefix.
    public static StringBuilder addAlgorithmAndStart(String className, String nextPrefix, StringBuilder builder, ASN1ObjectIdentifier identifier, ConfigurableProvider provider) {
        // The OID text is added to whatever prefix the builder already holds, and that string is
        // registered with className as the implementation. For example, builder "Alg." with OID
        // 1.2.3 registers "Alg.1.2.3". The old builder keeps its text and is not returned.
        builder.append(identifier);
        provider.addAlgorithm(builder.toString(), className);
        return new StringBuilder().append(nextPrefix);
    }

    /**
     * Values 1 to 9 map to platform names. Anything else throws NullPointerException.
     */
    public static String platformName(int platform) {
        switch (platform) {
            case 1:
                return "android";
            case 2:
                return "browser";
            case 3:
                return "ios";
            case 4:
                return "react-native";
            case 5:
                return "flutter";
            case 6:
                return "roku";
            case 7:
                return "ndk";
            case 8:
                return "ios+il2cpp";
            case 9:
                return "ndk+il2cpp";
            default:
                throw null;
        }
    }

    /**
     * Appends the exception's toString, which for standard exceptions includes the class name and
     * the message.
     */
    public static String withException(String prefix, Exception exception) {
        return new StringBuilder(prefix).append(exception).toString();
    }

    /**
     * The ids are not assigned in case order (case 11 falls between cases 3 and 4, and case 7
     * comes after case 8), so the table cannot be replaced by an offset from a base id. Values
     * outside 1 to 11 throw NullPointerException.
     */
    public static int labelRes(int pattern) {
        switch (pattern) {
            case 1:
                return 2131886886;
            case 2:
                return 2131886887;
            case 3:
                return 2131886888;
            case 4:
                return 2131886890;
            case 5:
                return 2131886891;
            case 6:
                return 2131886892;
            case 7:
                return 2131886896;
            case 8:
                return 2131886895;
            case 9:
                return 2131886897;
            case 10:
                return 2131886898;
            case 11:
                return 2131886889;
            default:
                throw null;
        }
    }

    // Maps a pattern constant name to its 1-based position.
    public static int patternIndex(String name) {
        // A null name is rejected with a message before any comparison runs.
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("BSB_CODE_AU")) {
            return 1;
        }
        if (name.equals("BRANCH_CODE_BR")) {
            return 2;
        }
        if (name.equals("CPF_BR")) {
            return 3;
        }
        if (name.equals("IFSC_IN")) {
            return 4;
        }
        if (name.equals("INSTITUTION_NUMBER_CA")) {
            return 5;
        }
        if (name.equals("KATAKANA_JP")) {
            return 6;
        }
        if (name.equals("ROUTING_NUMBER_US")) {
            return 7;
        }
        if (name.equals("RUT_NUMBER_CL")) {
            return 8;
        }
        if (name.equals("SORT_CODE_UK")) {
            return 9;
        }
        if (name.equals("TRANSIT_NUMBER_CA")) {
            return 10;
        }
        // DEFAULT is tested last and gets 11. Any other unknown name throws
        // IllegalArgumentException naming the constant, as Enum.valueOf would.
        if (!name.equals("DEFAULT")) {
            throw new IllegalArgumentException("No enum constant com.meltenor.meltenor.refunds.bank.data.enums.RefundRegexPattern.".concat(name));
        }
        return 11;
    }
}
