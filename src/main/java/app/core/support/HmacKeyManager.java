/*
 * Builds HMAC primitives from keys, supplies a component through the Firebase sessions registrar,
 * and logs completion of a review flow task. Beside these sit an event type name lookup and two
 * arithmetic helpers. The class holds no state.
 */
package app.core.support;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.security.GeneralSecurityException;

public final class HmacKeyManager implements components.ComponentFactory, keyserial.PrimitiveConstructor.Factory, playback.Listeners.Event, OnCompleteListener {

    /**
     * Codes 1 to 7 map to event names; any other code throws NullPointerException.
     */
    public static String eventTypeName(int value) {
        switch (value) {
            case 1: return "custom";
            case 2: return "click";
            case 3: return "tap";
            case 4: return "scroll";
            case 5: return "swipe";
            case 6: return "application_start";
            case 7: return "back";
            default: throw null;
        }
    }

    /**
     * Math.round rounds halves up: x 1.2, y 0.3 and scale 3 give 4.5, which rounds to 5.
     */
    public static int roundScaled(float x, float y, float scale) {
        return Math.round((x + y) * scale);
    }

    /**
     * Integer.hashCode returns value unchanged, so value 2, seed 3 and multiplier 31 give (2 + 3)
     * * 31 = 155.
     */
    public static int hashCombine(int value, int seed, int multiplier) {
        return (Integer.hashCode(value) + seed) * multiplier;
    }

    @Override
    public Object constructPrimitive(keys.Key key) throws GeneralSecurityException {
        // A key of another type fails this cast with ClassCastException.
        mac.HmacKey hmacKey = (mac.HmacKey) key;
        macimpl.HmacPrimitive hmac = new macimpl.HmacPrimitive();
        // The primitive is returned only when the FIPS compatibility check passes; otherwise
        // GeneralSecurityException is thrown.
        if (!fips.FipsSupport.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()) {
            throw new GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
        }
        return hmac;
    }
    @Override
    public Object create(components.ComponentContainer container) {
        return FirebaseSessionsRegistrar.a(container);
    }
    @Override
    public void invoke(Object obj) {
        analytics.PlaybackListener listener = (analytics.PlaybackListener) obj;
        listener.getClass();
    }
    @Override
    public void onComplete(Task task) {
        // Logs on every completion, whether the task succeeded or failed.
        Log.d("Review Flow", "Review flow completed");
    }
}
