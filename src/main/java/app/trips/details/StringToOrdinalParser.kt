/*
 * Returns the title resource of the TffErrorCode named by key, or ERROR_DEFAULT's title resource
 * when the name is unknown.
 */
package app.trips.details

import app.errors.TffErrorCode

class StringToOrdinalParser : (String) -> Int {
    override fun invoke(key: String): Int =
        try {
            TffErrorCode.valueOf(key).titleResId
        } catch (_: Exception) {
            TffErrorCode.valueOf("ERROR_DEFAULT").titleResId
        }
}
