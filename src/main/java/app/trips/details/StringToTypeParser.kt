/*
 * Looks up the message string resource ID for a trip error code key.
 */
package app.trips.details

import app.errors.TripErrorCode

class StringToTypeParser : (String) -> Int {
    override fun invoke(key: String): Int = TripErrorCode.messageResIdOf(key)
}
