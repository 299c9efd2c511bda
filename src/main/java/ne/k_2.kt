/*
 * Combines Ad.k_2 and A_2 with four accessors, which c_2 serves from its stored fields.
 */
package ne

import Ad.A_2
import Vd.c_2
import Vd.g_2
import Zd.p_2

interface k_2 : Ad.k_2, A_2 {
    fun C(): p_2

    fun Q(): g_2

    fun V(): c_2

    fun X(): j_2
}
