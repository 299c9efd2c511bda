package app.trips.details

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.ui.common.DetailRow
import app.utils.resolveTitle
import com.meltenor.meltenor.R
import com.meltenor.meltenor.network.models.trips.TripData

@Composable
fun TripItemContent(trip: TripData, context: Context, navController: NavHostController) {
    val country = trip.departure.country
    val countryName = country.resolveTitle()
    DetailRow(
        // Flag drawables are named after the lower-cased country code
        flagRes = context.resources.getIdentifier(country.lowercase(), "drawable",
            context.packageName),
        title = stringResource(R.string.find_trip_to_format, countryName),
        dateRange = trip.departure.date,
        totalPurchaseAmount = trip.total.purchaseAmount,
        totalRefundAmount = trip.total.refundAmount,
        currency = trip.total.currency,
        isActual = true,
        onClick = OpenTripDetailsWithFlag(trip = trip, navController),
        hasWarningDependingOnMode = trip.hasBlockingAction ?: false,
    )
}
