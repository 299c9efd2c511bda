/*
 * Maps a trip error code key to its message string resource ID.
 */
package app.trips.details

import app.errors.TripErrorCode

class StringToAmountParser : (String) -> Int {
    override fun invoke(key: String): Int = TripErrorCode.messageResIdOf(key)
}
