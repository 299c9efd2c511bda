/*
 * Variant 0 accepts an h0_2.a_2 and any other variant accepts an n0.i0_2. Both branches only cast
 * the argument and return Unit.
 */
package intercom.compose.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import n0.i0_2;

import n1.h0_2;

public final class SwitchActionHandler implements Function1 {
    public final int variant;

    public SwitchActionHandler(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        // The only effect is the type check: a mismatched argument throws ClassCastException.
        switch (this.variant) {
            case 0: {
                h0_2.a_2 placementScope = (h0_2.a_2) obj;
                return Unit.INSTANCE;
            }
            default: {
                i0_2 value = (i0_2) obj;
                return Unit.INSTANCE;
            }
        }
    }
}
