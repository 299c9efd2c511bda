/*
 * Renders a request banner as a card with two lines of text on the left and a toggle button pushed
 * to the right edge. BannerType is imported under the alias RequestType, and that one value
 * decides two things: whether the button is enabled and which click callback it receives. The
 * button label is normalised to sentence case before it is shown.
 */
package com.meltenor.meltenor.screens.common.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.theme.ThemeColorTokens
import com.meltenor.meltenor.screens.common.components.BannerType as RequestType
import java.util.Locale

@Composable
fun RequestCard(
    title: String,
    subtitle: String,
    buttonText: String,
    requestType: RequestType,
    onClick: () -> Unit,
    modifier: Modifier,
    color: Color
) {

    // A disabled request keeps the button visible but ignores clicks
    val onClick = when (requestType) {
        // Shadowing the parameter means every later use of onClick in this function gets the empty
        // lambda in this state, so the caller's callback cannot reach the button.
        RequestType.REQUEST_TFF_DISABLED -> { -> }
        else -> onClick
    }

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12),
        colors = CardDefaults.cardColors(containerColor = ThemeColorTokens.backgroundCritical)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp).fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column {
                // Both texts take 69% of the width the row gives the column, which leaves room on
                // the right for the spacer and the button.
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth(0.69f)
                        .padding(vertical = 2.dp),
                    style = MaterialTheme.typography.titleSmall,
                    color = ThemeColorTokens.contentTitle
                )
                Text(
                    text = subtitle,
                    modifier = Modifier
                        .fillMaxWidth(0.69f)
                        .padding(vertical = 2.dp),
                    style = MaterialTheme.typography.bodySmall,
                    color = ThemeColorTokens.contentTitle
                )
            }

            // The weighted spacer absorbs whatever width the column and the button leave over, so
            // the button always sits at the right edge.
            Spacer(modifier = Modifier.weight(1f))

            // Both enabled and onClick derive from requestType, so they always agree: only
            // REQUEST_TFF passes true together with the caller's callback, and
            // REQUEST_TFF_DISABLED passes false together with the no-op.
            ToggleButton.renderToggleButton(
                onClick = onClick,
                enabled = requestType == RequestType.REQUEST_TFF,
                contentPadding = PaddingValues(horizontal = 18.dp, vertical = 8.dp),
                content = {
                    Text(
                        text = buttonText.lowercase().replaceFirstChar { 
                            // The label is lowercased first and then its first character is
                            // title-cased in the default locale, so "SEND REQUEST" becomes "Send
                            // request". An empty label stays empty.
                            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() 
                        },
                        color = ThemeColorTokens.contentPrimary,
                    )
                }
            )
        }
    }
}

/** The request banner's state: the request can be sent, or it is shown but disabled. */
enum class BannerType { REQUEST_TFF, REQUEST_TFF_DISABLED }
