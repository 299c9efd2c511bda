/*
 * Maps an error key to its title resource id via ProfileErrorCode.
 */
package app.account

import app.errors.ProfileErrorCode

object TitleKeyResolver : Function1<String, Int> {
    override fun invoke(key: String): Int {
            return ProfileErrorCode.titleResIdOf(key)
        }
}
