/*
 * Draws a column of two stacked buttons, centred horizontally. The first button is drawn through
 * ToggleButton.renderToggleButton at a fixed 40 dp height. The second is a Material3 Button tinted
 * with ThemeColorTokens.fieldPlaceholder. Each button has its own click callback and enabled flag,
 * so either one can be disabled without touching the other, and both default to enabled.
 */
package com.meltenor.meltenor.screens.common.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeColorTokens

/**
 * Primary toggle button stacked above a full-width secondary button.
 */
object ActionButtons {
    
    @Composable
    fun Content(
        primaryAction: () -> Unit,
        secondaryAction: () -> Unit,
        primaryLabel: String,
        secondaryLabel: String,
        modifier: Modifier = Modifier,
        primaryEnabled: Boolean = true,
        secondaryEnabled: Boolean = true,
    ) {
        // wrapContentWidth centres the column only if it ends up narrower than the space it was
        // given. Both children ask for the full width here, so in practice they span the column
        // minus their 32 dp side padding. The secondary button's 45 dp bottom padding leaves that
        // gap below the pair.
        Column(
            modifier = modifier.fillMaxWidth().wrapContentWidth(Alignment.CenterHorizontally)
        ) {
            // Primary action button
            ToggleButton.renderToggleButton(
            enabled = primaryEnabled,
            onClick = primaryAction,
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .padding(horizontal = 32.dp)
            ) {
                Text(text = primaryLabel)
            }
            
            // Secondary action button
            Button(
                onClick = secondaryAction,
                enabled = secondaryEnabled,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, top = 5.dp, end = 32.dp, bottom = 45.dp),
                colors = ButtonDefaults.buttonColors(contentColor = ThemeColorTokens.fieldPlaceholder)
            ) {
                // The colour is passed to Text directly, not only through contentColor. So the
                // label stays fieldPlaceholder even when secondaryEnabled is false, rather than
                // taking the button's disabled content colour.
                Text(
                    text = secondaryLabel,
                    style = MaterialTheme.typography.labelLarge,
                    color = ThemeColorTokens.fieldPlaceholder,
                )
            }
        }
    }
}
