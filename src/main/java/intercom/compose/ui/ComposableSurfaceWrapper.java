/*
 * Keeps the arguments of ImageComposables.painterContent and calls it again with them, plus the
 * given D0.m_2 composer, on each invocation. Like the other wrappers, it returns Unit and passes
 * on one flag word with its low bit set.
 */
package intercom.compose.ui;

import X0.d0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSurfaceWrapper implements Function2 {
    public final androidx.compose.ui.d_2 modifier;
    public final ImagePainter content;
    public final String label;
    public final Q0.b_2 colors;
    public final n1.j_2 textStyle;
    public final float alpha;
    public final d0_2 shape;
    public final boolean enabled;
    public final int changedFlags;

    public ComposableSurfaceWrapper(androidx.compose.ui.d_2 modifier, ImagePainter content, String label, Q0.b_2 colors, n1.j_2 textStyle, float alpha, d0_2 shape, boolean enabled, int changedFlags) {
        this.modifier = modifier;
        this.content = content;
        this.label = label;
        this.colors = colors;
        this.textStyle = textStyle;
        this.alpha = alpha;
        this.shape = shape;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        D0.m_2 composer = (D0.m_2) obj;
        ((Integer) obj2).intValue();
        // For example, a stored value of 2 is passed to Ad.J_2.e as 3.
        int changed = Ad.J_2.e(this.changedFlags | 1);
        ImageComposables.painterContent(this.modifier, this.content, this.label, this.colors, this.textStyle, this.alpha, this.shape, this.enabled, composer, changed);
        return Unit.INSTANCE;
    }
}
