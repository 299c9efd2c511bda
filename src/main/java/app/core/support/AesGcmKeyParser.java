/*
 * Parses serialized Tink AES-GCM keys into key objects. Alongside this it holds small static
 * helpers: integer-to-label and integer-to-resource tables, a name-to-index lookup for auth error
 * names, and builders that feed camera surface combinations and a Bouncy Castle provider.
 * authErrorIndex returns 1 to 7, the same range primaryTextRes and secondaryTextRes accept, so its
 * result can be passed straight to either one. The listener and frame-predicate callbacks keep no
 * state and act only through their return value or a cast.
 */
package app.core.support;

import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.extractor.metadata.id3.Id3Decoder;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesGcmKey;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class AesGcmKeyParser implements Id3Decoder.FramePredicate, KeyParser.KeyParsingFunction<ProtoKeySerialization>, ListenerSet.Event {
    @Override // Id3Decoder.FramePredicate
    public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        // Rejects every frame, whatever the five arguments are.
        return false;
    }

    /**
     * Only casts the argument and calls getClass on it, so anything other than an
     * AnalyticsListener throws ClassCastException and nothing else happens.
     */
    @Override // ListenerSet.Event
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    // Adds a surface to the current combination, stores the finished one and starts a new combination.
    public static SurfaceCombination addConfigAndStartNext(SurfaceConfig.ConfigType configType, SurfaceConfig.ConfigSize configSize, SurfaceCombination current, ArrayList combinations, SurfaceCombination finished) {
        current.addSurfaceConfig(SurfaceConfig.create(configType, configSize));
        // The new surface goes into current, but finished is what gets stored. The stored
        // combination holds the new surface only when the caller passes the same object for both
        // parameters.
        combinations.add(finished);
        return new SurfaceCombination();
    }

    /**
     * Maps 1 to "slow_2g" and 2, 3 and 4 to "2g", "3g" and "4g". Any other value throws
     * NullPointerException through throw null.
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

    /**
     * builder may already hold text: first and second are appended after it, and type is
     * registered under the whole contents. The builder stays modified afterwards, so reusing it
     * continues from the joined string.
     */
    public static void addAlgorithmJoined(String first, String second, String type, StringBuilder builder, ConfigurableProvider provider) {
        builder.append(first);
        builder.append(second);
        provider.addAlgorithm(type, builder.toString());
    }

    /**
     * Cases 2, 3 and 4 return one shared resource, so those errors show the same primary text.
     * Values outside 1 to 7 throw NullPointerException.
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
     * Uses the same grouping as primaryTextRes, with cases 2 to 4 sharing one resource. Values
     * outside 1 to 7 throw NullPointerException.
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

    // Maps an auth error constant name to its 1-based position.
    public static int authErrorIndex(String name) {
        // Null is rejected up front with a message, before any equals call could fail.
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
        // ERROR_DEFAULT is tested last and maps to 7. An unmatched name throws
        // IllegalArgumentException with the name appended, the same way Enum.valueOf reports an
        // unknown constant.
        if (!name.equals("ERROR_DEFAULT")) {
            throw new IllegalArgumentException("No enum constant com.meltenor.meltenor.network.errors.AuthErrors.".concat(name));
        }
        return 7;
    }

    /**
     * The steps run in order. It checks the type URL, decodes the key proto, checks the version
     * and key length, maps the output prefix type to a variant, and then builds an AesGcmKey with
     * the stored key bytes.
     */
    @Override // KeyParser.KeyParsingFunction
    public Key parseKey(ProtoKeySerialization serialization, SecretKeyAccess access) throws GeneralSecurityException {
        SecretKeyAccess secretAccess = InsecureSecretKeyAccess.get();
        // A wrong type URL throws IllegalArgumentException, not the checked
        // GeneralSecurityException, so a caller that catches only the declared exception will not
        // handle it.
        if (!serialization.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
        }
        try {
            // Decoding uses an empty extension registry. Malformed bytes raise
            // InvalidProtocolBufferException, which the catch at the end turns into a
            // GeneralSecurityException.
            com.google.crypto.tink.proto.AesGcmKey keyProto = com.google.crypto.tink.proto.AesGcmKey.parseFrom(serialization.getValue(), ExtensionRegistryLite.getEmptyRegistry());
            // Any nonzero version is refused before the key bytes are examined.
            if (keyProto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            AesGcmParameters.Variant variant = AesGcmParameters.Variant.NO_PREFIX;
            int size = keyProto.getKeyValue().size();
            // These are the 128-, 192- and 256-bit AES key lengths. For example, a 20-byte key
            // value fails here with "Invalid key size 20".
            if (size != 16 && size != 24 && size != 32) {
                throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
            }
            OutputPrefixType prefixType = serialization.getOutputPrefixType();
            // Ordinal 1 selects TINK, 2 and 4 select CRUNCHY, and 3 keeps the initial NO_PREFIX. Any other
            // ordinal throws.
            int ordinal = prefixType.ordinal();
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
                        }
                        variant = AesGcmParameters.Variant.CRUNCHY;
                    }
                } else {
                    variant = AesGcmParameters.Variant.CRUNCHY;
                }
            } else {
                variant = AesGcmParameters.Variant.TINK;
            }
            // The key size comes from the stored bytes. The IV and tag sizes are fixed at 12 and
            // 16 bytes rather than read from the serialization.
            AesGcmParameters parameters = AesGcmParameters.builder().setKeySizeBytes(size).setIvSizeBytes(12).setTagSizeBytes(16).setVariant(variant).build();
            // SecretBytes.copyFrom copies the raw key bytes. The id requirement is taken unchanged
            // from the serialization and is null for keys that have none.
            return AesGcmKey.builder()
                    .setParameters(parameters)
                    .setKeyBytes(SecretBytes.copyFrom(keyProto.getKeyValue().toByteArray(), secretAccess))
                    .setIdRequirement(serialization.getIdRequirementOrNull())
                    .build();
        } catch (InvalidProtocolBufferException ex) {
            // Every protobuf decode failure ends up as this one fixed message.
            throw new GeneralSecurityException("Parsing AesGcmKey failed");
        }
    }
}
