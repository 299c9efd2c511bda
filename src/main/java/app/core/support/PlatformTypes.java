/*
 * Implements three callback interfaces with fixed behaviour and offers static helpers for levels,
 * session type names, surface combination lists and provider registration. The task continuation
 * ignores its task and returns 403. The transition callback hands the transition to the listener.
 * apply passes a value read from its argument, together with a new ElementMapper, through two
 * static calls.
 */
package app.core.support;

import androidx.camera.core.impl.SurfaceCombination;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class PlatformTypes implements D4.G_2.f_2, Continuation, O8.e_2 {
    /**
     * Returns the level unchanged for 1, 2 and 3 and throws NullPointerException for anything
     * else, so it works only as a range check.
     */
    public static int validatedLevel(int level) {
        if (level != 1) {
            if (level == 2) {
                return 2;
            }
            if (level == 3) {
                return 3;
            }
            throw null;
        }
        return 1;
    }

    public static SurfaceCombination addAndStartNext(ArrayList combinations, SurfaceCombination finished) {
        // finished is stored as given, and a new empty combination is returned for the caller to
        // fill next.
        combinations.add(finished);
        return new SurfaceCombination();
    }

    public static void appendAndAddAlgorithm(StringBuilder builder, String text, ConfigurableProvider provider, String type) {
        // The builder keeps the appended text after registration, so a later call continues from
        // it.
        builder.append(text);
        provider.addAlgorithm(type, builder.toString());
    }

    public static String sessionTypeName(int type) {
        if (type != 1) {
            if (type == 2) {
                return "synthetics";
            }
            if (type == 3) {
                return "ci_test";
            }
            throw null;
        }
        return "user";
    }

    @Override // O8.e_2
    public Object apply(Object obj) {
        return P8.u_2.D(P8.z_2.b(((r3.t_2) obj).n().b, new ElementMapper()));
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // The task is never read, so the boxed 403 is returned whether the task succeeded or
        // failed.
        return 403;
    }

    @Override // D4.G_2.f_2
    public void b(D4.G_2.e_2 listener, D4.G_2 transition) {
        listener.c(transition);
    }
}
