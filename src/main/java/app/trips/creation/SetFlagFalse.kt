/*
 * Single-argument action that assigns false to the given P_2's a field.
 */
package app.trips.creation

import i4.P_2

object SetFlagFalse : Function1<P_2, Unit> {
    override fun invoke(p1: P_2) {
        p1.a = false
    }
}
