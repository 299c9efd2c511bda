/*
 * Shows an AlertDialog with a text body and two buttons while state.isVisible.value is true, and
 * sends every user action to a callback held in state. The confirm button calls state.onDismiss
 * through DismissCallback, and the dismiss button calls state.onConfirm through ConfirmCallback. A
 * dismiss request, such as back or an outside tap, calls state.onCancel, and each call is skipped
 * when its callback is null.
 */
package app.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.theme.ThemeColorTokens
import app.theme.TokenColors

/**
 * ## 对话框宿主组件
 * 通用对话框容器，显示文本以及确认、取消按钮
 *
 * @param state 对话框状态实例，用于控制对话框是否显示及按钮回调
 */
@Composable
fun showDialog(state: DialogState) {
    // When this is false, nothing is composed, so the dialog leaves the screen.
    if (state.isVisible.value) {
        AlertDialog(
            onDismissRequest = { state.onCancel?.invoke() },
            confirmButton = {
                val onConfirmAction = DismissCallback(state)
                Button(onClick = onConfirmAction) {
                    // The label lambda is called with the Button's RowScope as its receiver.
                    DialogComposables.primaryLabel(this)
                }
            },
            dismissButton = {
                val onCancelAction = ConfirmCallback(state)
                Button(onClick = onCancelAction) {
                    DialogComposables.secondaryLabel(this)
                }
            },
            tonalElevation = 0.dp,
            containerColor = TokenColors.color(ThemeColorTokens.DialogBackground),
            text = {
                Text(
                    text = state.title,
                    color = TokenColors.color(ThemeColorTokens.TextPrimary)
                )
            }
        )
    }
}
