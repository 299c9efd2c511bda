/*
 * Function object that assigns true to property a of its argument.
 */
package app.trips.creation

import i4.P_2

object EnableFlagSetter :
    Function1<P_2, Unit> {

    override fun invoke(
        p1: P_2
    ) {

        p1.a = true
    }
}
