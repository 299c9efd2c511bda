/*
 * Lays out a full-width, horizontally scrolling row on the theme background that holds the invoice
 * illustration card.
 */
package app.activity.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

// Horizontally scrolling row of cards below the trip card
@Composable
 fun ActivityFooter(
    navController: NavController,
    modifier: Modifier = Modifier
) {
        LazyRow(
            modifier = modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background),
            horizontalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // The row holds a single item, so the 14dp spacing has no visible effect; passing the
            // item scope lets the card size itself against the row.
            item { ActivityEmptyStateLambda(navController).Content(this) }
        }
}
