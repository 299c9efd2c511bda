/*
 * Supplies null on every call; it takes no arguments and holds no state.
 */
package intercom.compose.ui;

import kotlin.jvm.functions.Function0;

public final class NullProvider implements Function0 {
    @Override
    public final Object invoke() {
        return null;
    }
}
