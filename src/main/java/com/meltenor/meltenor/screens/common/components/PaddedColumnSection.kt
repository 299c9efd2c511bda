/*
 * Fills all available space with a white rectangle and centers a small, thin circular progress
 * indicator in it, as a full-screen loading view.
 */
package com.meltenor.meltenor.screens.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import theme.ThemeAccentColors

@Composable
fun renderPaddedColumn(modifier: Modifier = Modifier) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White, RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        // The caller's modifier applies to the indicator, not the box. The outer box always fills
        // its parent whatever the caller passes.
        CircularProgressIndicator(
            modifier = modifier.size(20.dp),
            color = ThemeAccentColors.progressColor,
            strokeWidth = 2.dp
        )
    }
}
