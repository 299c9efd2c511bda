/*
 * Shows a message on the snackbar host, suspending until the snackbar is dismissed.
 */
package app.referral

import androidx.compose.material3.SnackbarHostState

internal suspend fun showSnackbarMessage(
    snackbarHostState: SnackbarHostState,
    message: String
) {
    snackbarHostState.showSnackbar(message)
}
