/*
 * Draws small bodySmall text on a colored pill with 12 dp rounded corners. The padding is given as
 * plain floats and converted to dp.
 */
package com.meltenor.meltenor.screens.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun renderPaddedText(
    text: String,
    color: Color,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    horizontalPadding: Float = 12f,
    verticalPadding: Float = 5f
) {
    Text(
        text,
        color = color,
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(12.dp))
            .padding(
                horizontal = horizontalPadding.dp,
                vertical = verticalPadding.dp
            ),
        style = MaterialTheme.typography.bodySmall
    )
}
