/*
 * Captures the arguments of SlotImageComposables.scopedImage and replays them when invoked with a
 * D0.m_2 and an Integer. The call takes a single flag word, so only changedFlags is carried, with
 * its low bit set.
 */
package intercom.compose.ui;

import X0.d0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSheetWrapper implements Function2 {
    public final ImageScope state;
    public final androidx.compose.ui.d_2 modifier;
    public final c1.b_2 content;
    public final String label;
    public final Q0.b_2 colors;
    public final n1.j_2 textStyle;
    public final float alpha;
    public final d0_2 shape;
    public final boolean enabled;
    public final int changedFlags;

    public ComposableSheetWrapper(ImageScope state, androidx.compose.ui.d_2 modifier, c1.b_2 content, String label, Q0.b_2 colors, n1.j_2 textStyle, float alpha, d0_2 shape, boolean enabled, int changedFlags) {
        this.state = state;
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
        ((Integer) obj2).getClass();
        // The low bit is forced on: a stored 8 goes to Ad.J_2.e as 9.
        int changed = Ad.J_2.e(this.changedFlags | 1);
        SlotImageComposables.scopedImage(this.state, this.modifier, this.content, this.label, this.colors, this.textStyle, this.alpha, this.shape, this.enabled, composer, changed);
        return Unit.INSTANCE;
    }
}
