/*
 * Maps an error key to its message resource, falling back to ERROR_DEFAULT.
 */
package app.taxfree

import app.errors.TffErrorCode
fun getMessageForKey(key: String): Int {
    return try {
        TffErrorCode.valueOf(key).messageResId
    } catch (e: Exception) {
        TffErrorCode.valueOf("ERROR_DEFAULT").messageResId
    }
}
