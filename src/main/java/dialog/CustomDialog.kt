package dialog

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import app.dialog.ConfirmDialog
import app.theme.ThemeColorTokens

// MainActivity's name for app.dialog.ConfirmDialog.
@Composable
fun CustomDialog(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    confirmText: String,
    dismissText: String?,
    title: String,
    message: String,
    confirmButtonColors: ButtonColors = ButtonDefaults.textButtonColors(contentColor = ThemeColorTokens.brand),
) = ConfirmDialog(
    onConfirm = onConfirm, onDismiss = onDismiss, confirmText = confirmText, dismissText = dismissText,
    title = title, message = message, onDismissRequest = onDismissRequest, confirmButtonColors = confirmButtonColors
)
