/*
 * Draws a single title line, centered horizontally and vertically, inside a full-width row filled
 * with the theme background color.
 */
package com.meltenor.meltenor.screens.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun TitleText(
    text: String,
    modifier: Modifier,
    color: Color
) {
    // Full width and background are appended after the caller's modifier, so they apply on top of
    // whatever the caller already set.
    Row(
        modifier.fillMaxWidth().background(MaterialTheme.colorScheme.background),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The top padding is 29 dp against 16 dp on the other sides, so the title sits further
        // below the element above it. The padding is on the text, so the row's background also
        // fills the padded area.
        Text(
            text = text,
            modifier = Modifier.padding(start = 16.dp, top = 29.dp, end = 16.dp, bottom = 16.dp),
            color = color,
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center
        )
    }
}
