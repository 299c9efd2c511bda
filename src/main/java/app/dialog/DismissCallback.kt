package app.dialog

/**
 * 调用 state.onDismiss 的回调
 * 用于对话框的确认按钮
 */
internal class DismissCallback(val state: DialogState) : () -> Unit {
    override fun invoke() {
        // onDismiss is read on each click, so a later assignment is used; null does nothing.
        state.onDismiss?.invoke()
    }
}
