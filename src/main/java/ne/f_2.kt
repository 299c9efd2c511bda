/*
 * Builds a list from e.f with l.w and m, then passes it through w_2.F0.
 */
package ne

import Xc.w_2

class f_2(
    @JvmField val l: d_2,
    @JvmField val m: Td.f_2
) : Function0<List<*>> {
    override fun invoke(): List<*> {
        val e = l.l_2.a.e
        return w_2.F0(e.f(l.w, m))
    }
}
