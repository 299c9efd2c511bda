package app.errors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.dialog.ConfirmDialog

/**
 * The API error dialog: shown while errorMessage (the server's error key) is set. Its title and text come from
 * the key through getTitleRes / getMessageRes (each *ErrorCode.LOOKUP falls back to ERROR_DEFAULT). A 401 means
 * the session is gone: the dialog is skipped and the user goes back to "landing".
 */
@Composable
fun ErrorDialog(
    errorMessage: String?,
    errorCode: Int?,
    navController: NavController,
    getTitleRes: (String) -> Int,
    getMessageRes: (String) -> Int,
    onDismiss: () -> Unit,
) {
    if (errorMessage == null && errorCode != 401) return
    if (errorCode == 401) {
        LaunchedEffect(errorCode) {
            onDismiss()
            navController.navigate("landing") { popUpTo(0) }
        }
        return
    }
    val key = errorMessage.orEmpty()
    ConfirmDialog(
        onConfirm = onDismiss,
        onDismiss = onDismiss,
        confirmText = stringResource(android.R.string.ok),
        title = stringResource(getTitleRes(key)),
        message = stringResource(getMessageRes(key)),
    )
}
