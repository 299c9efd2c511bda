/*
 * Accepts an h0_2.a_2 and does nothing else, returning Unit; any other argument type throws
 * ClassCastException.
 */
package intercom.compose.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import n1.h0_2;

public final class EmptyActionHandler implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        h0_2.a_2 placementScope = (h0_2.a_2) obj;
        return Unit.INSTANCE;
    }
}
