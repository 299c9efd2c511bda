/*
 * Resets the shared Google sign-in state by nulling the auth state and setting the last error code
 * to -999.
 */
package screens.landing

import app.utils.GoogleSignInManager

internal object ClearSessionState : () -> Unit {
    override fun invoke() {
        GoogleSignInManager.authState.value = null
        GoogleSignInManager.lastErrorCode.value = -999
    }
}
