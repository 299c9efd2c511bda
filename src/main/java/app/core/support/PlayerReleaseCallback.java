/*
 * Holds a callback that, for kind 3, builds a "Player release timed out." error and passes it to
 * the listener; every other kind only casts the argument. Small mapping helpers sit alongside. The
 * int constructor takes kind directly, while the constructor taking an event time fixes it at 4,
 * so that form always takes the casting branch.
 */
package app.core.support;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class PlayerReleaseCallback implements g3.l.a_2, O8.e_2 {
    // Selects which behaviour this instance performs; set by the constructor used.
    public final int kind;

    public PlayerReleaseCallback(int kind) {
        this.kind = kind;
    }

    @Override // O8.e_2
    public Object apply(Object obj) {
        return ((U3.c_2) obj).c;
    }

    @Override // g3.l.a_2
    public void invoke(Object obj) {
        switch (this.kind) {
            case 3:
                d3.z_2.c_2 listener = (d3.z_2.c_2) obj;
                // A new timeout object is created on each call, wrapped together with the values 2
                // and 1003, and delivered through listener.b.
                k3.x_2 timeout = new k3.x_2("Player release timed out.");
                listener.b(new k3.h_2(2, timeout, 1003));
                break;
            default:
                ((l3.b_2) obj).getClass();
                break;
        }
    }

    public PlayerReleaseCallback(l3.b_2.a_2 eventTime, String str) {
        this.kind = 4;
    }

    /**
     * Values 1 and 2 give false, and 3 and 4 give true. Any other value throws
     * NullPointerException.
     */
    public static boolean isAboveTwo(int value) {
        switch (value) {
            case 1:
            case 2:
                return false;
            case 3:
            case 4:
                return true;
            default:
                throw null;
        }
    }

    public static int sumWithTagSize(int fieldNumber, int first, int second, int third) {
        // The value computed from fieldNumber is added to the three sizes. int overflow would
        // wrap.
        return com.google.crypto.tink.shaded.protobuf.k_2.x0(fieldNumber) + first + second + third;
    }

    /**
     * 1 gives "handled" and 2 gives "unhandled". Other values throw NullPointerException.
     */
    public static String handlingName(int value) {
        if (value != 1) {
            if (value != 2) {
                throw null;
            }
            return "unhandled";
        }
        return "handled";
    }

    public static String withOid(String prefix, ASN1ObjectIdentifier identifier) {
        return new StringBuilder(prefix).append(identifier).toString();
    }
}
