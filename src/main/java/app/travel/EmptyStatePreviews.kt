/*
 * Holds a composable row-scoped lambda that emits no content at all.
 */
package app.travel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object EmptyStatePreviews {
    val topBarLambda: @Composable RowScope.() -> Unit = {}
}
