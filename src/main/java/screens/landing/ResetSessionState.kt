/*
 * Nulls the Google auth state and sets the last error code to -999.
 */
package screens.landing

import app.utils.GoogleSignInManager

internal object ResetSessionState : () -> Unit {
    override fun invoke() {
        GoogleSignInManager.authState.value = null
        GoogleSignInManager.lastErrorCode.value = -999
    }
}
