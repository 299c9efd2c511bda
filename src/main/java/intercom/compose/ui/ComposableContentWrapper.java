/*
 * Holds every argument of ImageComposables.image and re-issues that call with them when invoked
 * with a D0.m_2 and an Integer. All fields are final, so every invocation repeats the same call
 * with the composer it is given.
 */
package intercom.compose.ui;

import X0.d0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableContentWrapper implements Function2 {
    public final ImageModel presenter;
    public final String label;
    public final androidx.compose.ui.d_2 modifier;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Q0.b_2 colors;
    public final n1.j_2 textStyle;
    public final float alpha;
    public final d0_2 shape;
    public final int flags;
    public final boolean enabled;
    public final int startIndex;
    public final int changedFlags;

    public ComposableContentWrapper(ImageModel presenter, String label, androidx.compose.ui.d_2 modifier, Function1 onClick, Function1 onLongClick, Q0.b_2 colors, n1.j_2 textStyle, float alpha, d0_2 shape, int flags, boolean enabled, int startIndex, int changedFlags) {
        this.presenter = presenter;
        this.label = label;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.colors = colors;
        this.textStyle = textStyle;
        this.alpha = alpha;
        this.shape = shape;
        this.flags = flags;
        this.enabled = enabled;
        this.startIndex = startIndex;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        D0.m_2 composer = (D0.m_2) obj;
        ((Integer) obj2).intValue();
        // The low bit is set on startIndex, not on changedFlags: startIndex 6 becomes 7 before
        // Ad.J_2.e, while changedFlags goes through unchanged. This order matches the last two
        // parameters of image.
        int changed = Ad.J_2.e(this.startIndex | 1);
        int changed1 = Ad.J_2.e(this.changedFlags);
        ImageComposables.image(this.presenter, this.label, this.modifier, this.onClick, this.onLongClick, this.colors, this.textStyle, this.alpha, this.shape, this.flags, this.enabled, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
