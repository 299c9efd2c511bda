/*
 * Applies the stored text to a w1.z_2 receiver through w1.w_2.f, then calls w1.w_2.j with 5.
 */
package intercom.compose.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextInputSetup implements Function1 {
    public final String text;

    public TextInputSetup(String str) {
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj) {
        w1.z_2 receiver = (w1.z_2) obj;
        // The text is set first; j runs afterwards on the same receiver.
        w1.w_2.f(receiver, this.text);
        w1.w_2.j(receiver, 5);
        return Unit.INSTANCE;
    }
}
