/*
 * Holds the two button-label lambdas used by showDialog. Each one passes its RowScope receiver to
 * a function that looks up a string resource and shows it in a Text, and that function ignores the
 * scope.
 */
package app.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * ## 对话框按钮文本可组合项集合对象
 * 统一管理对话框按钮中显示的固定文本
 */
internal object DialogComposables {

    /**
     * 确认按钮的文本内容
     */
    val primaryLabel: @Composable RowScope.() -> Unit = {
        PrimaryLabel(this)
    }

    /**
     * 取消按钮的文本内容
     */
    val secondaryLabel: @Composable RowScope.() -> Unit = {
        SecondaryLabel(this)
    }

    /**
     * 读取确认按钮的字符串资源并显示
     */
    @Suppress("FunctionName")
    @Composable
    fun PrimaryLabel(scope: RowScope) {
        val resourceId = 2131886123 // 确认按钮文本的字符串资源
        // stringResource reads from the current composition's resources, so the text follows the
        // active locale, and it throws if the id is not found.
        val buttonText = stringResource(resourceId)

        Text(
            text = buttonText
        )
    }

    /**
     * 读取取消按钮的字符串资源并显示
     */
    @Suppress("FunctionName")
    @Composable
    fun SecondaryLabel(scope: RowScope) {
        val resourceId = 2131886117 // 取消按钮文本的字符串资源
        val buttonText = stringResource(resourceId)

        Text(
            text = buttonText
        )
    }
}
