package app.trips

import A0.c4_2
import D0.m_2
import Wc.C_2
import kd.p_2
import kotlin.jvm.internal.l

object TripComposables {
    @JvmField
    val addTripIconContent: L0.a_2 = L0.a_2(false, 2071704941, AddIconContent)

    object AddIconContent : l(2), p_2<Any?, Any?, Any?> {
        override fun invoke(rawComposer: Any?, rawChanged: Any?): Any? {
            val composer = rawComposer as m_2
            if (((rawChanged as Number).toInt() and 0xb) == 2 && composer.u()) {
                composer.w()
            } else {
                // "Add Trip Button" is the icon's accessibility description.
                c4_2.a(u1.c_2.a(2131232486, composer, 6), "Add Trip Button", null, 0L, composer, 56, 12)
            }
            return C_2.a
        }
    }
}
