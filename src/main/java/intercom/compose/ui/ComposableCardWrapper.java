/*
 * Stores every argument of SlotImageComposables.slotImage and replays them when called with a
 * D0.m_2 and an Integer. The stored values are never changed, so each call forwards the same
 * arguments, apart from the composer that is passed in.
 */
package intercom.compose.ui;

import X0.d0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableCardWrapper implements Function2 {
    public final ImageModel presenter;
    public final String label;
    public final androidx.compose.ui.d_2 modifier;
    public final Function1 onClick;
    public final EventDispatcher gestures;
    public final Q0.b_2 colors;
    public final n1.j_2 textStyle;
    public final float alpha;
    public final d0_2 shape;
    public final int flags;
    public final boolean enabled;
    public final L0.a_2 elevation;
    public final int changedFlags;
    public final int changedFlags2;

    public ComposableCardWrapper(ImageModel presenter, String label, androidx.compose.ui.d_2 modifier, Function1 onClick, EventDispatcher gestures, Q0.b_2 colors, n1.j_2 textStyle, float alpha, d0_2 shape, int flags, boolean enabled, L0.a_2 elevation, int changedFlags, int changedFlags2) {
        this.presenter = presenter;
        this.label = label;
        this.modifier = modifier;
        this.onClick = onClick;
        this.gestures = gestures;
        this.colors = colors;
        this.textStyle = textStyle;
        this.alpha = alpha;
        this.shape = shape;
        this.flags = flags;
        this.enabled = enabled;
        this.elevation = elevation;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first argument takes part in the call; it is forwarded as the composer
        // parameter.
        D0.m_2 composer = (D0.m_2) obj;
        ((Integer) obj2).getClass();
        // Only the first flag word has its low bit set before Ad.J_2.e: a stored value of 4 goes
        // in as 5, while 5 stays 5. The second word is passed to Ad.J_2.e as it is.
        int changed = Ad.J_2.e(this.changedFlags | 1);
        int changed1 = Ad.J_2.e(this.changedFlags2);
        ImageModel model = this.presenter;
        L0.a_2 elevationContent = this.elevation;
        SlotImageComposables.slotImage(model, this.label, this.modifier, this.onClick, this.gestures, this.colors, this.textStyle, this.alpha, this.shape, this.flags, this.enabled, elevationContent, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
