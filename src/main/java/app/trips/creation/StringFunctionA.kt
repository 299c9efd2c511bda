/*
 * Maps an error code string to its message resource id through TripErrorCode.LOOKUP.
 */
package app.trips.creation

import app.errors.TripErrorCode

object StringFunctionA :
    Function1<String, Int> {

    override fun invoke(
        p1: String
    ): Int =

        TripErrorCode.LOOKUP
            .messageResIdOf(p1)
}
