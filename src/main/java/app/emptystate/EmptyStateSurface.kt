/*
 * Draws the full empty-state screen inside a background-colored card: a tinted icon and a centered
 * description, then an action button near the bottom. EmptyStateSurface takes the card's modifier
 * from the caller and passes onActionClick unchanged to the button, so the caller owns both sizing
 * and click behavior. The button's label comes from EmptyStateComposables.emptyStateButtonLambda,
 * which resolves to EmptyStateTextLambda.
 */
package app.emptystate

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
import app.theme.ThemeColorTokens
import com.meltenor.meltenor.R
import com.meltenor.meltenor.emptyState.EmptyStateItem
import com.meltenor.meltenor.screens.common.components.ToggleButton

@Composable
internal fun EmptyStateSurface(modifier: Modifier, onActionClick: () -> Unit) {
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background)
    ) {
        Column(
            modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This spacer and the one below split the leftover height equally, since each has
            // weight 1, so the icon and text sit centered above the button.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(EmptyStateItem.Trips.icon),
                contentDescription = "image",
                colorFilter = ColorFilter.tint(ThemeColorTokens.iconTint)
            )
            Text(
                modifier = Modifier.padding(start = 24.dp, top = 22.dp, end = 24.dp, bottom = 14.dp),
                text = stringResource(R.string.empty_state_description),
                color = ThemeColorTokens.emptyStateText,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )

            // Without this second weighted spacer, the first would take all the free height and
            // push the icon and text down against the button.
            Spacer(modifier = Modifier.weight(1f))

            // Horizontal padding of 16dp, no top padding and 24dp bottom padding keep the
            // full-width button inset from the card edges.
            ToggleButton.renderToggleButton(
                onClick = onActionClick,
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp),
                content =
                    EmptyStateComposables.emptyStateButtonLambda
            )
        }
    }
}
