/*
 * Wraps a fixed string as a Button's RowScope content, as DialogBody does for its action button;
 * the scope is not used.
 */
package app.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * 按钮内显示给定文本的内容组件
 */
internal class TextLabel(val text: String) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(text = text)
    }
}
