/*
 * Holds one stroke: a Compose path with the color and width used to draw it.
 */
package com.meltenor.meltenor.screens.annotation

import androidx.annotation.Keep
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path

@Keep
data class PathState(
    val path: Path,
    val color: Color,
    val strokeWidth: Float
)
