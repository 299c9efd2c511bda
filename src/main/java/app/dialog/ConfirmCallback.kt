package app.dialog

/**
 * 调用 state.onConfirm 的回调
 * 用于对话框的取消按钮
 */
internal class ConfirmCallback(val state: DialogState) : () -> Unit {
    /**
     * onConfirm is read on each click, so a later assignment is used; null does nothing.
     */
    override fun invoke() {
        (state.onConfirm)?.invoke()
    }
}
