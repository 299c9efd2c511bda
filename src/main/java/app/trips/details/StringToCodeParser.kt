/*
 * Returns the message resource of the TffErrorCode named by key, or ERROR_DEFAULT's message
 * resource when the name is unknown.
 */
package app.trips.details

import app.errors.TffErrorCode

class StringToCodeParser : (String) -> Int {
    override fun invoke(key: String): Int =
        try {
            TffErrorCode.valueOf(key).messageResId
        } catch (_: Exception) {
            TffErrorCode.valueOf("ERROR_DEFAULT").messageResId
        }
}
