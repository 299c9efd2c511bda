/*
 * Holds one shared composable lambda that draws a Badge filled with badgeColor inside a Box scope.
 */
package app.ui.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable

import app.ui.theme.badgeColor

object AltPreviewHolder {

    val content: @Composable BoxScope.() -> Unit = {
        Badge(containerColor = badgeColor)
    }

}
