/*
 * Fills the available space with an empty-state screen built from an EmptyStateItem: a tinted
 * icon, an optional title, the info text and an optional action button, on the theme background.
 * Vertical placement comes from two weight-1 spacers, one first and one in whichever branch runs.
 * Because they take all leftover height in equal halves, the block between them ends up centred,
 * and Arrangement.Center has nothing left to distribute. The action button is drawn only when
 * actionLabel and onAction are both non-null.
 */
package com.meltenor.meltenor.screens.common.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meltenor.meltenor.emptyState.EmptyStateItem
import app.theme.ThemeColorTokens

/**
 * Reusable empty-state layout: icon, optional title, description, optional action button.
 * When [isCompact] is true the action button follows the description; otherwise it
 * sits at the bottom below a flexible spacer.
 */
object EmptyStateView {

    @Composable
    fun Content(
        item: EmptyStateItem,
        modifier: Modifier = Modifier,
        isCompact: Boolean = false,
        actionLabel: String? = null,
        onAction: (() -> Unit)? = null
    ) {
        Column(
            modifier = modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This leading spacer is matched by exactly one weight-1 spacer later in the column.
            // What sits between the two spacers is what gets centred.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(item.icon),
                contentDescription = "image",
                colorFilter = ColorFilter.tint(ThemeColorTokens.backgroundCommon)
            )
            // A negative title id means no title. Any value of 0 or more is handed to
            // stringResource, so it must be a real string resource id. Unlike the info text below,
            // the title sets no textAlign.
            if (item.title > -1) {
                Text(
                    text = stringResource(item.title),
                    modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 27.dp, bottom = 0.dp),
                    color = ThemeColorTokens.fieldPlaceholder,
                    style = MaterialTheme.typography.titleMedium
                )
            }

            // The info text is always drawn, and item.info is not checked before the lookup.
            Text(
                text = stringResource(item.info),
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 22.dp, bottom = 0.dp),
                color = ThemeColorTokens.fieldPlaceholder,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
            if (isCompact) {
                if (actionLabel != null && onAction != null) {
                    Spacer(modifier = Modifier.height(24.dp))
                    // fillMaxWidth(0.3f) makes the compact button 30% of the column width, for
                    // example 108 dp in a 360 dp-wide column. The 24 dp spacer above it keeps it
                    // clear of the info text.
                    ToggleButton.renderToggleButton(onClick = onAction, modifier = Modifier
                        .fillMaxWidth(0.3f)){
                        Text(
                            text = actionLabel
                        )
                    }
                }
                // Because the button comes before this spacer, icon, texts and button are centred
                // together as one block.
                Spacer(modifier = Modifier.weight(1f))
            } else {
                // Big spacer to push content up toward center
                Spacer(modifier = Modifier.weight(1f))
                // Here the button comes after the trailing spacer, so it sits at the bottom edge
                // with 24 dp beneath it. The icon and texts are centred in the height left above
                // it. If either argument is null, nothing follows the spacer and the content is
                // centred on the full height.
                if (actionLabel != null && onAction != null) {
                    ToggleButton.renderToggleButton(
                        onClick = onAction,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 24.dp)
                    ) {
                        Text(
                            text = actionLabel
                        )
                    }
                }
            }
        }
    }
}
