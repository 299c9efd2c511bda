/*
 * Holds reusable row-scoped slot content that draws a small white circular progress spinner, so it
 * fits any slot typed as RowScope content.
 */
package com.meltenor.meltenor.screens.common.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object SharedComposables {
    /**
     * The spinner is 20 dp across with a 2 dp stroke.
     */
    val spacerContent: @Composable (RowScope.() -> Unit) = {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = Color.White,
            strokeWidth = 2.dp
        )
    }
}
