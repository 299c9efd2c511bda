/*
 * Maps an error code string to its title resource id through TripErrorCode.LOOKUP.
 */
package app.trips.creation

import app.errors.TripErrorCode

object StringFunctionB :
    Function1<String, Int> {

    override fun invoke(
        p1: String
    ): Int =

        TripErrorCode.LOOKUP
            .titleResIdOf(p1)
}
