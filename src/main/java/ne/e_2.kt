/*
 * J passes each value to n_2.r with null and then appends it to b. M acts only on x_2 values,
 * calling P0 with t_2.a and name.
 */
package ne

import Ad.t_2
import Dd.x_2
import be.n_2

class e_2(
    @JvmField val b: ArrayList<Ad.b_2>
) : A1.b_2() {

    override fun J(value: Ad.b_2) {
        n_2.r(value, null)
        b.add(value)
    }

    override fun M(name: Ad.b_2, value: Ad.b_2) {
        if (value is x_2) {
            value.P0(
                t_2.a,
                name
            )
        }
    }
}
