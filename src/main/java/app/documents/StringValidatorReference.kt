/*
 * Maps an error code string to its title string resource id through the TripErrorCode lookup.
 */
package app.documents

import app.errors.TripErrorCode.LOOKUP as TripErrorLookup

class StringValidatorReference : (String) -> Int {
    override fun invoke(code: String): Int {
        return TripErrorLookup.titleResIdOf(code)
    }
}
