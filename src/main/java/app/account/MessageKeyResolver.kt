/*
 * Maps an error key to its message resource id via ProfileErrorCode.
 */
package app.account

import app.errors.ProfileErrorCode

object MessageKeyResolver : Function1<String, Int> {
    override fun invoke(key: String): Int {
            return ProfileErrorCode.messageResIdOf(key)
        }
}
