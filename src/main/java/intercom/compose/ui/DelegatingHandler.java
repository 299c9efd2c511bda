/*
 * Runs one of two actions against the stored target, chosen by variant. Variant 0 calls h0_2.a_2.e
 * with the target as an h0_2 and 0, 0.
 */
package intercom.compose.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import X0.p0_2;

import n1.h0_2;

public final class DelegatingHandler implements Function1 {
    public final int variant;
    public final Object target;

    public DelegatingHandler(Object obj, int variant) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any variant other than 0 treats target as a V.d_2. A target of the wrong type for its
        // variant throws ClassCastException.
        switch (this.variant) {
            case 0:
                h0_2.a_2.e((h0_2.a_2) obj, (h0_2) this.target, 0, 0);
                return Unit.INSTANCE;
            default:
                ((p0_2) obj).j(((Number) ((V.d_2) this.target).d()).floatValue());
                return Unit.INSTANCE;
        }
    }
}
