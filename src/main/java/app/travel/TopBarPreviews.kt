/*
 * Holds an empty composable row-scoped lambda that draws nothing in its row.
 */
package app.travel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object TopBarPreviews {
    val topBarPreviewLambda: @Composable RowScope.() -> Unit = {}
}
