/*
 * Returns a state argument unchanged when variant is 0; every other variant accepts an n0.i0_2
 * value and returns Unit.
 */
package intercom.compose.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import n0.i0_2;

public final class CastOrIgnoreHandler implements Function1 {
    public final int variant;

    public CastOrIgnoreHandler(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast in each branch throws ClassCastException if the argument is not that branch's
        // type.
        switch (this.variant) {
            case 0:
                ImagePainter.State state = (ImagePainter.State) obj;
                return state;
            default: {
                i0_2 value = (i0_2) obj;
                return Unit.INSTANCE;
            }
        }
    }
}
