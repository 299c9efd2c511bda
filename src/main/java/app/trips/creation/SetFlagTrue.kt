/*
 * Single-argument action that assigns true to the given P_2's a field.
 */
package app.trips.creation

import i4.P_2

object SetFlagTrue : Function1<P_2, Unit> {
    override fun invoke(p1: P_2) {
        p1.a = true
    }
}
