/*
 * Wraps one trip summary in a rounded, clickable Material 3 card that runs the navigation callback
 * on tap, and passes every other argument to TripCardContent for layout and formatting, with title
 * passed on as the city.
 */
package app.emptystate

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun TripCard(
    title: String,
    startTime: String,
    countryCode: String,
    date:String,
    budget: Double,
    spent: Double,
    currency: String,
    imageUrl: String,
    widgetNavigation: () -> Unit,
    modifier: Modifier
) {
    // The caller's modifier is extended with 1 dp of padding rather than replaced, and the card
    // takes the theme background colour, so the inner layout sets the look.
    Card(
        onClick = widgetNavigation,
        modifier = modifier.padding(1.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background)
    ) {
        TripCardContent(
            imageUrl = imageUrl,
            city = title,
            startTime = startTime,
            countryCode = countryCode,
            date = date,
            budget = budget,
            currency = currency,
            spent = spent
        )
    }
}
