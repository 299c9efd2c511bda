/*
 * Renders one trip as a highlighted detail row. The row shows a flag icon, a title built from the
 * departure country's resolved name, the departure date, and the purchase and refund amounts with
 * their currency. Clicks go to OpenTripDetailsWithFlag with this trip and controller.
 */
package app.trips.details

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.ui.common.DetailRow
import app.utils.IconResolver
import com.meltenor.meltenor.R
import com.meltenor.meltenor.network.models.trips.TripData

@Composable
fun TripItemContent(trip: TripData, context: Context, navController: NavHostController) {
    val country = trip.departure.country
    val countryName = IconResolver.resolveTitle(country)
    // For country "FR" the lookup is "fr", and getIdentifier returns 0 when no drawable matches. A
    // null hasBlockingAction counts as false, which disables the row.
    DetailRow(
        // Flag drawables are named after the lower-cased country code
        icon = context.resources.getIdentifier(country.lowercase(), "drawable",
            context.packageName),
        title = stringResource(R.string.find_trip_to_format, countryName),
        date = trip.departure.date,
        amount = trip.total.purchaseAmount,
        value = trip.total.refundAmount,
        label = trip.total.currency,
        highlighted = true,
        onClick = OpenTripDetailsWithFlag(trip, navController),
        enabled = trip.hasBlockingAction ?: false,
    )
}
