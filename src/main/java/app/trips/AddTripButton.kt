package app.trips

import A0.U3_2
import A0.q0_2
import A0.r0_2
import D0.O0_2
import D0.m_2
import D0.p_2
import X0.c0_2
import app.update.AddTripButtonRestart
import m0.g_2
import m0.h_2

object AddTripButton {
    @JvmStatic
    fun show(changed: Int, composer: m_2, modifier: androidx.compose.ui.d_2, onClick: kd.a_2<Wc.C_2>) {
        val restartComposer: p_2 = composer.q(1333702063)
        val dirty = if ((changed and 0xe) == 0) {
            (if (restartComposer.m(onClick)) 4 else 2) or changed
        } else {
            changed
        }
        val usedModifier: androidx.compose.ui.d_2
        // The body is skipped when onClick is reported unchanged and the composer allows skipping.
        if ((dirty and 0xb) == 2 && restartComposer.u()) {
            restartComposer.w()
            usedModifier = modifier
        } else {
            val companion = androidx.compose.ui.d_2.a_2.a
            val shape: g_2 = h_2.b(16)
            val iconColor = c0_2.e
            U3_2.a(
                onClick, null, shape, (restartComposer.c(r0_2.a_6) as q0_2).a, iconColor, null, null,
                TripComposables.addTripIconContent, restartComposer, (dirty and 0xe) or 0xc06000, 98
            )
            usedModifier = companion
        }
        val scope: O0_2? = restartComposer.W()
        if (scope != null) {
            // The restart scope reuses the caller's original changed bits.
            scope.d = AddTripButtonRestart(changed, usedModifier, onClick)
        }
    }
}
