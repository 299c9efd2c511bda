/*
 * Dispatches on caseIndex, which is fixed at construction, to one of seven pairs of casts on
 * captured and the argument; a mismatched type throws ClassCastException. Every case returns Unit
 * except case 3, which returns a Boolean.
 */
package app.ui

import app.ui.topbar.TopAppBarViewModel
import com.meltenor.meltenor.navigation.states.TopAppBarState

/** Single-argument callback whose behaviour is chosen by [caseIndex]; [captured] is the captured value. */
class ComposeCallbackLambda(
    val captured: Any?,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val isDarkTheme = captured as Function1<Boolean, Any>
                // captured is called with true only when the argument's c() returns true.
                if ((p0 as V0.F_2).c()) { isDarkTheme(true) }
                Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val value = captured as D0.u0_2<String>
                value.value = p0 as String
                Unit
            }
            2 -> {
                val the = p0 as Throwable?
                if (the != null) {
                    @Suppress("UNCHECKED_CAST")
                    val tn = captured as J2.o_2<Any?>
                    // A non-null throwable is first passed to captured.g.k, wrapped in J2.i_2; the
                    // removal below runs in either case.
                    tn.g.k(null, J2.i_2(the))
                }
                @Suppress("UNCHECKED_CAST")
                val store = captured as J2.o_2<Any?>
                // J2.o_2.j is changed only while holding J2.o_2.k, and the key is the absolute
                // path of store.b().
                synchronized(J2.o_2.k) { J2.o_2.j.remove(store.b().absolutePath) }
                Unit
            }
            3 -> {
                captured as kotlin.jvm.internal.z_2
                val node = p0 as p1.I0_2
                // The flag is sticky: once a node with o true is seen, it stays true and every
                // later call returns false.
                captured.a = captured.a || (node as b0.H_2).o
                !captured.a
            }
            4 -> {
                captured as kotlin.jvm.internal.D_2
                captured.a = p0 as n1.h0_2
                Unit
            }
            5 -> {
                captured as TopAppBarViewModel
                captured.setTopAppBarState(p0 as TopAppBarState)
                Unit
            }
            else -> {
                // Any caseIndex outside 0 to 5, including negatives, lands here.
                @Suppress("UNCHECKED_CAST")
                (p0 as MutableMap<Any?, Any?>).putAll((captured as q6.m_2).b().b())
                Unit
            }
        }
    }
}
