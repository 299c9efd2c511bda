/*
 * A shared action that sets b to true on the I_2 it receives.
 */
package app.trips.details

import i4.I_2

object EnableFlagSetter : (I_2) -> Unit {
    override fun invoke(builder: I_2) {
        builder.b = true
    }
}
