package app.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import app.theme.ThemeColorTokens

/** State that showDialog reads: whether the dialog shows, its text and its three callbacks. */
class DialogState(var title: String = "") {
    val isVisible = mutableStateOf(false)
    var onConfirm: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
}

/**
 * Two-button confirmation: confirmText runs onConfirm, dismissText (when given) runs onDismiss, a back
 * press or outside tap runs onDismissRequest.
 */
@Composable
fun ConfirmDialog(
    icon: (@Composable () -> Unit)? = null,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    confirmText: String,
    dismissText: String? = null,
    title: String,
    message: String,
    onDismissRequest: () -> Unit = onDismiss,
    confirmButtonColors: ButtonColors = ButtonDefaults.textButtonColors(contentColor = ThemeColorTokens.brand),
    dismissButtonColors: ButtonColors = ButtonDefaults.textButtonColors(contentColor = ThemeColorTokens.TextSecondary),
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { TextButton(onClick = onConfirm, colors = confirmButtonColors) { Text(confirmText) } },
        dismissButton = dismissText?.takeIf { it.isNotEmpty() }?.let {
            { TextButton(onClick = onDismiss, colors = dismissButtonColors) { Text(it) } }
        },
        icon = icon,
        title = { Text(title, color = ThemeColorTokens.TextPrimary) },
        text = { Text(message, color = ThemeColorTokens.TextSecondary) },
        containerColor = ThemeColorTokens.DialogBackground,
    )
}

object AppDialog {
    /**
     * Status dialog: textToDialog is the title, errorMessage the text. buttonText runs onDismiss; a
     * non-empty buttonCancelText adds a second button that runs onConfirm; back press runs onBackPressed.
     */
    @Composable
    fun showStatusDialog(
        onBackPressed: () -> Unit,
        onDismiss: () -> Unit,
        onConfirm: () -> Unit,
        buttonText: String,
        icon: (@Composable () -> Unit)? = null,
        buttonCancelText: String = "",
        textToDialog: String,
        errorMessage: String,
        buttonColors: ButtonColors? = null,
        cancelButtonColors: ButtonColors? = null,
    ) = ConfirmDialog(
        icon = icon,
        onConfirm = onDismiss,
        onDismiss = onConfirm,
        confirmText = buttonText,
        dismissText = buttonCancelText,
        title = textToDialog,
        message = errorMessage,
        onDismissRequest = onBackPressed,
        confirmButtonColors = buttonColors ?: ButtonDefaults.textButtonColors(contentColor = ThemeColorTokens.brand),
        dismissButtonColors = cancelButtonColors ?: ButtonDefaults.textButtonColors(contentColor = ThemeColorTokens.TextSecondary),
    )
}
