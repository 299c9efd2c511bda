/*
 * Maps an error key to its title resource, falling back to ERROR_DEFAULT.
 */
package app.taxfree

import app.errors.TffErrorCode
fun getTitleForKey(key: String): Int {
    return try {
        TffErrorCode.valueOf(key).titleResId
    } catch (e: Exception) {
        TffErrorCode.valueOf("ERROR_DEFAULT").titleResId
    }
}
