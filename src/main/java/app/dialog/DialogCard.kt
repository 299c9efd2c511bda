/*
 * Wraps DialogBody in a Material Surface that supplies the modifier, shape, background and content
 * color; the field named colors holds the Shape, and border is used as the content color.
 */
package app.dialog

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * ## 对话框外层容器
 * 使用 Surface 来包装整个对话框内容
 * 支持自定义修饰符、形状、背景色和内容颜色
 */
internal class DialogCard(
    private val modifier: Modifier,
    private val colors: Shape,
    private val background: Color,
    private val border: Color,
    private val label: String,
    private val content: (@Composable () -> Unit)?,
    private val onClick: () -> Unit,
    private val tag: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Surface(
            modifier = modifier,
            shape = colors,
            color = background,
            contentColor = border
        ) {
            // DialogBody is rebuilt on each composition and invoked at once: label becomes the
            // title, tag becomes the button text and onClick becomes the button action. Its Text
            // views take border as their color.
            DialogBody(label, content, onClick, tag)()
        }
    }
}
