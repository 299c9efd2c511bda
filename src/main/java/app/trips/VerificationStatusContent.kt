package app.trips

import A0.P_2
import A0.s8_2
import A0.w8_2
import A0.x8
import A6.r_2
import D0.G0_2
import D0.H1_2
import D0.j_2
import D0.m_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.f_2
import app.status.TripVerificationStatus
import com.meltenor.meltenor.screens.common.components.AppButton
import com.meltenor.meltenor.screens.common.components.LabelContent
import e0.q0_2
import e0.v0_2
import e0.x0_2
import e0.z0_2
import kd.p_2
import kotlin.jvm.internal.A_2
import kotlin.jvm.internal.C_2
import kotlin.jvm.internal.l
import p1.g_2
import y1.F_2

/**
 * Row content for the trip banner. contentColor and contentAlpha are mutable holders, so values
 * the caller sets before composing are the ones read here.
 */
class VerificationStatusContent(
    val contentColor: C_2,
    val contentAlpha: A_2,
    val text: String,
    val status: TripVerificationStatus,
    val onRetry: kd.a_2<Wc.C_2>,
    val style: P_2,
    val title: String,
) : l(2), p_2<Any?, Any?, Any?> {
    override fun invoke(rawComposer: Any?, rawChanged: Any?): Any? {
        val composer = rawComposer as m_2
        // The body is skipped only when the changed bits equal 2 and the composer allows skipping.
        if (((rawChanged as Number).toInt() and 0xb) == 2 && composer.u()) {
            composer.w()
        } else {
            val verticalAlignment: Q0.d_2.b_2 = Q0.b_2.a_2.k
            val modifier = androidx.compose.ui.d_2.a_2.a
            val fullWidth: androidx.compose.ui.d_2 = f_2.d(modifier, 1.0f)
            val noPadding = 0f
            val rowModifier: androidx.compose.ui.d_2 = e_2.f(fullWidth, 16f, noPadding)
            val measurePolicy: x0_2 = v0_2.b(e0.e_2.a, verticalAlignment, composer, 48)
            val compositeKeyHash = composer.D()
            val localMap: G0_2 = composer.z()
            val materialized: androidx.compose.ui.d_2 = androidx.compose.ui.c_2.c(composer, rowModifier)
            val constructor = g_2.a_2.b_5
            // Emitting the row node requires composer.v() to be non-null; otherwise it throws.
            if (composer.v() == null) {
                j_2.e()
                throw NullPointerException()
            }
            composer.t()
            // When composer.n() is true a new node is built from constructor; otherwise the
            // existing node is reused.
            if (composer.n()) {
                composer.g(constructor)
            } else {
                composer.A()
            }
            H1_2.a(composer, measurePolicy, g_2.a_2.f)
            H1_2.a(composer, localMap, g_2.a_2.e_4)
            val setCompositeKeyHash = g_2.a_2.g
            // The key hash is written when inserting or when it differs from the stored one.
            if (composer.n() || composer.h() != compositeKeyHash) {
                r_2.e(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            H1_2.a(composer, materialized, g_2.a_2.d_4)
            val rowScope = z0_2.a
            val textStyle: F_2 = (composer.c(x8.a_6) as w8_2).l
            val color = contentColor.a
            val spacing = 14f
            val textModifier: androidx.compose.ui.d_2 =
                f_2.d(e_2.h(modifier, noPadding, spacing, 9f, spacing), contentAlpha.a)
            s8_2.b(text, textModifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65528)
            // The button sits in its own group, closed by composer.G(), so composition stays
            // aligned whether or not it is drawn.
            composer.f(-1556619976)
            if (status != TripVerificationStatus.PENDING_VERIFICATION) {
                // A spacer with weight 1 takes the free width, pushing the button to the row's
                // end.
                M4.b_2.a(composer, rowScope.a(modifier, 1.0f, true))
                val buttonPadding = q0_2(spacing, 8f, spacing, 8f)
                val buttonModifier: androidx.compose.ui.d_2 = f_2.f(modifier, 36f)
                val label: L0.a_2 = L0.b_2.b(1427446241, composer, LabelContent(title, 1))
                AppButton.show(onRetry, buttonModifier, style, false, false, null, null, buttonPadding, label, composer, 113246256, 120)
            }
            composer.G()
            composer.H()
        }
        return Wc.C_2.a
    }
}
