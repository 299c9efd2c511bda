/*
 * Forwards measurement calls to the x0_2 dispatcher held in the single final field. Each method
 * wraps its arguments and the dispatcher in a call-specific object and passes it to dispatcher.b.
 * Write methods return right after that hand-off. Read methods also create a fresh k0_2 holder and
 * put it in that object. They then call holder.d with a per-method long (50, 500, 5000 or 10000)
 * and, except getValues, run the result through k0_2.e with the expected type. The text getters
 * can return null, while the other read methods replace a null result with a fixed fallback.
 */
package analytics.bridge;

import measurement.MeasurementApi;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.B0_2;
import com.google.android.gms.internal.measurement.D0_2;
import com.google.android.gms.internal.measurement.E0_2;
import com.google.android.gms.internal.measurement.H0_2;
import com.google.android.gms.internal.measurement.I0_2;
import com.google.android.gms.internal.measurement.J0_2;
import com.google.android.gms.internal.measurement.K0_2;
import com.google.android.gms.internal.measurement.L0_2;
import com.google.android.gms.internal.measurement.M0_2;
import com.google.android.gms.internal.measurement.N0_2;
import com.google.android.gms.internal.measurement.P0_2;
import com.google.android.gms.internal.measurement.Q0_2;
import com.google.android.gms.internal.measurement.T0_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.x0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class AppMeasurementBridge implements MeasurementApi {
    public final x0_2 dispatcher;
    public AppMeasurementBridge(x0_2 dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void sendBundle(Bundle bundle) {
        x0_2 x = this.dispatcher;
        x.b(new D0_2(x, bundle));
    }

    @Override
    public void sendName(String origin) {
        x0_2 x = this.dispatcher;
        x.b(new J0_2(x, origin));
    }

    @Override
    public void sendEntry(String origin, String name, Bundle bundle) {
        x0_2 x = this.dispatcher;
        x.b(new B0_2(x, origin, name, bundle));
    }

    @Override
    public Map<String, Object> getValues(String origin, String name, boolean includes_app) {
        x0_2 x = this.dispatcher;
        k0_2 holder = new k0_2();
        x.b(new P0_2(x, origin, name, includes_app, holder));
        Bundle out = holder.d(5000L);

        // A null or empty bundle gives an immutable empty map rather than null.
        if (out == null || out.size() == 0) {
            return Collections.emptyMap();
        }

        Map<String, Object> map = new HashMap<>(out.size());
        for (String key : out.keySet()) {
            Object value = out.get(key);
            // Only Double, Long and String values are copied, so keys holding any other type, such
            // as a nested Bundle, are dropped and the map can be smaller than the bundle.
            if (value instanceof Double || value instanceof Long || value instanceof String) {
                map.put(key, value);
            }
        }

        return map;
    }

    @Override
    public void postEntry(String origin, String name, Bundle bundle) {
        x0_2 x = this.dispatcher;
        x.b(new T0_2(x, origin, name, bundle));
    }

    @Override
    public List<Bundle> getBundles(String origin, String name) {
        x0_2 x = this.dispatcher;
        k0_2 holder = new k0_2();
        x.b(new E0_2(x, origin, name, holder));
        List<Bundle> out = k0_2.e(holder.d(5000L), List.class);
        // A null result becomes an immutable empty list, so callers never need a null check.
        return (out == null) ? Collections.emptyList() : out;
    }

    @Override
    public int getLimit(String origin) {
        x0_2 x = this.dispatcher;
        k0_2 holder = new k0_2();
        x.b(new Q0_2(x, origin, holder));
        Integer value = k0_2.e(holder.d(10000L), Integer.class);
        // A null result becomes a limit of 25.
        return value == null ? 25 : value;
    }

    @Override
    public void postName(String name) {
        x0_2 x = this.dispatcher;
        x.b(new H0_2(x, name));
    }

    @Override
    public String getQuickText() {
        x0_2 x = this.dispatcher;
        k0_2 holder = new k0_2();
        x.b(new L0_2(x, holder));
        // Unlike the numeric and collection getters, the text getters pass a null result straight
        // to the caller.
        return k0_2.e(holder.d(50L), String.class);
    }

    @Override
    public String getPrimaryText() {
        x0_2 x = this.dispatcher;
        k0_2 holder = new k0_2();
        x.b(new M0_2(x, holder));
        return k0_2.e(holder.d(500L), String.class);
    }

    @Override
    public String getSecondaryText() {
        x0_2 x = this.dispatcher;
        k0_2 holder = new k0_2();
        x.b(new N0_2(x, holder));
        return k0_2.e(holder.d(500L), String.class);
    }

    @Override
    public String getExtraText() {
        x0_2 x = this.dispatcher;
        k0_2 holder = new k0_2();
        x.b(new I0_2(x, holder));
        return k0_2.e(holder.d(500L), String.class);
    }

    @Override
    public long nextId() {
        x0_2 x = this.dispatcher;
        k0_2 holder = new k0_2();
        x.b(new K0_2(x, holder));
        Long value = k0_2.e(holder.d(500L), Long.class);
        if (value != null) {
            return value;
        }

        // No value delivered in time: use a time-seeded random value plus a running counter.
        long seed = System.nanoTime()
                ^ System.currentTimeMillis();
        long nextRandom = new Random(seed).nextLong();

        // The fallback pre-increments the counter f stored on the shared dispatcher and adds it to
        // the random long, so every fallback call advances that counter by one.
        return ++x.f + nextRandom;
    }
}
