/*
 * Renders a clickable rounded card with an illustration on top, then a title row ending in a
 * disclosure icon, then a message. IllustrationCard draws the image, title and message passed in,
 * and calls onClick when the card is tapped. The caller's modifier applies to the card itself.
 */
package app.emptystate

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColorTokens
import com.meltenor.meltenor.R

@Composable
internal fun IllustrationCard(
    imageResId: Int,
    title: String,
    message: String,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // Passing onClick to the Card makes the whole card surface the click target.
    Card(
        modifier = modifier,
        onClick = onClick,
        colors = CardDefaults.cardColors(containerColor = ThemeColorTokens.fieldBackground),
        shape = RoundedCornerShape(12.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = imageResId),
                contentDescription = "Illustration",
                modifier = Modifier.padding(top = 15.dp)
            )
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    color = ThemeColorTokens.headingText,
                    modifier = Modifier.padding(top = 14.dp),
                    style = MaterialTheme.typography.titleSmall
                )

                // The 17dp top padding, against the title's 14dp, sets the icon 3dp lower than the
                // title within the row.
                Image(
                    painter = painterResource(id = R.drawable.more_options_icon),
                    contentDescription = "Disclosure icon",
                    modifier = Modifier.padding(start = 5.dp, top = 17.dp)
                )
            }
            // Only bottom padding is set here, so the message follows the title row with no gap
            // above it.
            Text(
                text = message,
                color = ThemeColorTokens.secondaryText,
                modifier = Modifier.padding(bottom = 15.dp),
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
