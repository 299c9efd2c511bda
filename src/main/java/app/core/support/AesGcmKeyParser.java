package app.core.support;

import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class AesGcmKeyParser implements D4.G_2.f_2, L3.g_2.a_2, c9.b_2.a_2, g3.l.a_2 {
    @Override // L3.g_2.a_2
    public boolean c(int i, int i2, int i3, int i4, int i5) {
        // This always returns false, whatever the arguments.
        return false;
    }

    @Override // g3.l.a_2
    public void invoke(Object obj) {
        ((l3.b_2) obj).getClass();
    }

    // Adds a surface to the current combination, stores the finished one and starts a new combination.
    public static SurfaceCombination addConfigAndStartNext(SurfaceConfig.ConfigType configType, SurfaceConfig.ConfigSize configSize, SurfaceCombination current, ArrayList combinations, SurfaceCombination finished) {
        // The new surface goes into current, but it is finished that gets stored. The returned
        // combination starts empty.
        current.addSurfaceConfig(SurfaceConfig.create(configType, configSize));
        combinations.add(finished);
        return new SurfaceCombination();
    }

    /**
     * This is the same mapping as FlacExtractorProvider.connectionTypeName. Codes outside 1 to 4
     * throw NullPointerException.
     */
    public static String connectionTypeName(int type) {
        if (type != 1) {
            if (type == 2) {
                return "2g";
            }
            if (type == 3) {
                return "3g";
            }
            if (type == 4) {
                return "4g";
            }
            throw null;
        }
        return "slow_2g";
    }

    public static void submit(bf.b_2 item) {
        // getClass makes a null result from a() throw before b runs.
        qf.e_2.a().getClass();
        qf.e_2.b(item);
    }

    public static void addAlgorithmJoined(String first, String second, String type, StringBuilder builder, ConfigurableProvider provider) {
        // The builder is changed in place, with first and then second appended to it.
        builder.append(first);
        builder.append(second);
        provider.addAlgorithm(type, builder.toString());
    }

    /**
     * Indexes follow authErrorIndex. Errors 2, 3 and 4 share one text, and 7 is ERROR_DEFAULT.
     * Codes outside 1 to 7 throw NullPointerException.
     */
    public static int primaryTextRes(int error) {
        switch (error) {
            case 1:
                return 2131886132;
            case 2:
                return 2131886274;
            case 3:
                return 2131886274;
            case 4:
                return 2131886274;
            case 5:
                return 2131886280;
            case 6:
                return 2131886278;
            case 7:
                return 2131886318;
            default:
                throw null;
        }
    }

    /**
     * This uses the same indexes as primaryTextRes. Errors 2 to 4 again share one text.
     */
    public static int secondaryTextRes(int error) {
        switch (error) {
            case 1:
                return 2131886135;
            case 2:
                return 2131886275;
            case 3:
                return 2131886275;
            case 4:
                return 2131886275;
            case 5:
                return 2131886281;
            case 6:
                return 2131886279;
            case 7:
                return 2131886319;
            default:
                throw null;
        }
    }

    @Override // D4.G_2.f_2
    public void b(D4.G_2.e_2 listener, D4.G_2 transition) {
        // This forwards to listener.d, while PlatformTypes.b calls listener.c.
        listener.d(transition);
    }

    // Maps an auth error constant name to its 1-based position.
    public static int authErrorIndex(String name) {
        // Matching is exact and case-sensitive. Null is rejected with a message.
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("INTERNET_UNAVAILABLE")) {
            return 1;
        }
        if (name.equals("ERROR_EMAIL_VERIFICATION_FAILED")) {
            return 2;
        }
        if (name.equals("ERROR_GOOGLE_VERIFICATION_FAILED")) {
            return 3;
        }
        if (name.equals("ERROR_APPLE_VERIFICATION_FAILED")) {
            return 4;
        }
        if (name.equals("ERROR_MAX_NUMBER_OF_ATTEMPTS_EXCEEDED")) {
            return 5;
        }
        if (name.equals("ERROR_INVALID_USER_EMAIL")) {
            return 6;
        }
        // Any unmatched name throws IllegalArgumentException. ERROR_DEFAULT is checked last and
        // maps to 7.
        if (!name.equals("ERROR_DEFAULT")) {
            throw new IllegalArgumentException("No enum constant com.meltenor.meltenor.network.errors.AuthErrors.".concat(name));
        }
        return 7;
    }

    @Override // c9.b_2.a_2
    public A1.b_2 a(c9.s_2 serialization) throws GeneralSecurityException {
        V8.s_2 secretAccess = V8.s_2.a;
        // The type URL must match exactly, or IllegalArgumentException is thrown instead of
        // GeneralSecurityException.
        if (!serialization.a.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
        }
        try {
            h9.l keyProto = h9.l.G(serialization.c, com.google.crypto.tink.shaded.protobuf.o_2.a());
            // Keys of any version other than 0 are refused.
            if (keyProto.E() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            W8.p_2.a_2 variant = W8.p_2.a_2.d;
            int size = keyProto.D().size();
            // Key lengths are in bytes, so 16, 24 and 32 cover AES-128, 192 and 256. A 20-byte key
            // is rejected.
            if (size != 16 && size != 24 && size != 32) {
                throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
            }
            h9.I_2 prefixType = serialization.e;
            // Ordinal 1 selects variant b, 2 and 4 select c, and 3 keeps the initial d. Any other
            // ordinal throws.
            int ordinal = prefixType.ordinal();
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
                        }
                        variant = W8.p_2.a_2.c;
                    }
                } else {
                    variant = W8.p_2.a_2.c;
                }
            } else {
                variant = W8.p_2.a_2.b;
            }
            // Only the key size and variant depend on the input. 12 and 16 are the same for every
            // parsed key.
            W8.p_2 parameters = new W8.p_2(size, 12, 16, variant);
            W8.m_2.a_2 builder = new W8.m_2.a_2();
            builder.b = null;
            builder.c = null;
            builder.a = parameters;
            builder.b = V5.c_2.a(keyProto.D().D(), secretAccess);
            builder.c = serialization.f;
            return builder.a();
        } catch (com.google.crypto.tink.shaded.protobuf.z_2 ex) {
            throw new GeneralSecurityException("Parsing AesGcmKey failed");
        }
    }
}
