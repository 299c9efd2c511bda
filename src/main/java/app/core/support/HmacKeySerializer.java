/*
 * Parses serialized Tink HMAC keys into key objects and supplies a component through the Firebase
 * sessions registrar. It also selects the programmatic carousel state from an Intercom store
 * state, and has a source name lookup and a one-entry map builder. parseKey works in two stages.
 * It first builds HMAC parameters from the decoded proto, then builds a key from those parameters,
 * the secret bytes and the id requirement.
 */
package app.core.support;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import io.intercom.android.sdk.state.State;
import io.intercom.android.sdk.store.Store;

import java.security.GeneralSecurityException;
import java.util.HashMap;

public final class HmacKeySerializer implements components.ComponentFactory, keyserial.KeyParser.ParsingFunction, Store.Selector {

    public static String sourceName(int value) {
        if (value != 1) {
            if (value != 2) {
                if (value != 3) {
                    throw null;
                }
                return "ci_test";
            }
            return "synthetics";
        }
        return "user";
    }
    /**
     * Returns a new mutable HashMap holding just the one pair.
     */
    public static HashMap singletonMap(Class key, providers.Provider value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    @Override
    public keys.Key parseKey(keyserial.ProtoKeySerialization serialization) throws GeneralSecurityException {
        keyaccess.SecretKeyAccess keyAccess = keyaccess.SecretKeyAccess.INSTANCE;
        // A wrong type URL throws IllegalArgumentException before the try block, so it reaches the
        // caller unwrapped.
        if (!serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
        }
        try {
            proto.HmacKeyProto keyProto = proto.HmacKeyProto.parseFrom(serialization.value, com.google.crypto.tink.shaded.protobuf.o_2.a());
            // This GeneralSecurityException is not matched by the catch below, so it propagates
            // with its own message.
            if (keyProto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            // Each builder field is cleared and then filled. The key size comes from the length of
            // the stored key bytes, so a 32-byte key value yields keySizeBytes 32.
            mac.HmacParameters.Builder parametersBuilder = new mac.HmacParameters.Builder();
            parametersBuilder.keySizeBytes = null;
            parametersBuilder.tagSizeBytes = null;
            parametersBuilder.hashType = null;
            parametersBuilder.variant = mac.HmacParameters.Variant.DEFAULT;
            parametersBuilder.keySizeBytes = Integer.valueOf(keyProto.getKeyValue().size());
            parametersBuilder.tagSizeBytes = Integer.valueOf(keyProto.getParams().getTagSize());
            parametersBuilder.hashType = mac.HmacProtoConverter.toHashType(keyProto.getParams().getHash());
            // The variant follows the serialization's output prefix type, not a field of the
            // proto.
            parametersBuilder.variant = mac.HmacProtoConverter.toVariant(serialization.outputPrefixType);
            mac.HmacParameters parameters = parametersBuilder.build();
            mac.HmacKey.Builder keyBuilder = new mac.HmacKey.Builder();
            keyBuilder.keyBytes = null;
            keyBuilder.idRequirement = null;
            keyBuilder.parameters = parameters;
            // Key bytes are copied under the secret key access token before the key is built.
            keyBuilder.keyBytes = secrets.SecretBytes.copyFrom(keyProto.getKeyValue().D(), keyAccess);
            keyBuilder.idRequirement = serialization.idRequirement;
            return keyBuilder.build();
        } catch (com.google.crypto.tink.shaded.protobuf.z_2 | IllegalArgumentException unused) {
            throw new GeneralSecurityException("Parsing HmacKey failed");
        }
    }

    @Override
    public Object create(components.ComponentContainer container) {
        return FirebaseSessionsRegistrar.b(container);
    }

    @Override
    public Object transform(Object obj) {
        return ((State) obj).programmaticCarouselState();
    }
}
