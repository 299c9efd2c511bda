/*
 * Lays out a full-width dialog body from top to bottom: a padded, headline-styled title, then the
 * caller's optional content, then one right-aligned button. The button's text and click handler
 * come from the constructor. DialogCard builds this inside its Surface and invokes it immediately,
 * and it has to run during composition because it is a composable function type.
 */
package app.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * ## 对话框核心布局内容组件
 * 包含标题、可选内容以及右对齐的操作按钮
 * 通常作为对话框的根布局来使用
 */
internal class DialogBody(
    private val title: String,
    private val content: (@Composable () -> Unit)?,
    private val action: () -> Unit,
    private val subtitle: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            val titleTypography = MaterialTheme.typography

            Text(
                text = title,
                modifier = Modifier.padding(start = 24.dp, top = 18.dp, end = 24.dp, bottom = 16.dp),
                style = titleTypography.headlineSmall,
            )

            // When content is null, nothing sits between the title and the button row, so the
            // title's 16dp bottom padding meets the row's 14dp top padding.
            content?.invoke()

            Box(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 14.dp).fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // subtitle becomes the button text through TextLabel, and action runs on every
                    // click.
                    Button(onClick = action, content = TextLabel(subtitle))
                }
            }
        }
    }
}
