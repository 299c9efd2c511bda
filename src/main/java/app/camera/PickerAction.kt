/*
 * A zero-argument callable that runs one of seven actions on target, chosen by kind and casting
 * target to the type that action needs. Kind 5 returns a new BaseInputConnection, and every other
 * kind returns Unit. A target of the wrong type throws ClassCastException.
 */
package app.camera

import android.view.inputmethod.BaseInputConnection

class PickerAction(val target: Any, val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        val m = target
        when (kind) {
            0 -> {
                val types = arrayOf("application/pdf", "image/*")
                (m as f.h_2).a(types)
            }
            1 -> (m as i4.k_2).p("serialNumberPrevalAdd", app.documents.DefaultRouteSetup.instance)
            2 -> (m as app.auth.viewmodel.AuthViewModel).clearState()
            3 -> (m as D0.u0_2).value = false
            4 -> {
                val b = m as app.trips.coroutines.ExitPointsViewModel
                b.errorCode.value = null
                b.statusCode.value = null
            }
            // fullEditor is false, and the view comes from the target's field a.
            5 -> return BaseInputConnection((m as p0.T_2).a, false)
            else -> {
                // Every kind outside 0 to 5 lands here, negatives included.
                val key = s0.f2_2.b_5
                val node = m as s0.f0_2
                // Without a configuration the delegate is detached, otherwise it is created once
                if ((p1.i_2.a(node, key) as s0.e2_2?) == null) {
                    val t = node.t
                    if (t != null) {
                        node.K1(t)
                    }
                } else if (node.t == null) {
                    // The delegate is built from node's p, q and r and chosen by z0.v_2.a. It is
                    // then attached with J1 and kept in t, so later calls skip creating it.
                    val callback = s0.e0_2(node)
                    val listener = app.feature.NodeAction(node, 3)
                    val converter = z0.r_2.a
                    val enabled = z0.v_2.a
                    val flag = node.q
                    val amount = node.r
                    val shape = node.p
                    val s1 = if (enabled) {
                        z0.c_2(shape, flag, amount, callback, listener)
                    } else {
                        z0.b_2(shape, flag, amount, callback, listener)
                    }
                    node.J1(s1)
                    node.t = s1
                }
            }
        }
        return Unit
    }
}
