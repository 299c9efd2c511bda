/*
 * Builds one row of the trip list for the trip at index. The departure country code selects both
 * the row icon and the subtitle text. The row shows the departure date, purchase and refund
 * amounts and the currency, and a click opens the trip's details with the flag set to false.
 */
package app.trips.details

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.common.DetailRow
import androidx.navigation.NavHostController
import app.utils.IconResolver
import com.meltenor.meltenor.network.models.trips.TripData
import java.util.Locale

@Composable
fun TripListItemContent(
    items: List<TripData>,
    context: Context,
    navController: NavHostController,
    index: Int
) {
    val trip = items[index]
    val countryCode = trip.departure.country
    // The resolved subtitle is the only format argument for the string resource below.
    val subtitleArgs = arrayOf<Any>(
        IconResolver.resolveSubtitle(countryCode)
    )
    // The code is lowercased with Locale.ROOT so the drawable name is the same in every locale;
    // for example "DE" looks up "de". When no drawable has that name, getIdentifier returns 0.
    val iconResId = context.resources.getIdentifier(
        countryCode.lowercase(Locale.ROOT),
        "drawable",
        context.packageName
    )
    val subtitle = stringResource(
        2131887169,
        *subtitleArgs
    )
    // A null blocking-action value counts as false, and the result is passed as the row's enabled
    // flag.
    val trailingLabel = trip.hasBlockingAction ?: false
    DetailRow(
        icon = iconResId,
        title = subtitle,
        date = trip.departure.date,
        amount = trip.total.purchaseAmount,
        value = trip.total.refundAmount,
        label = trip.total.currency,
        highlighted = false,
        onClick = OpenTripDetails(trip, navController),
        enabled = trailingLabel
    )
}
