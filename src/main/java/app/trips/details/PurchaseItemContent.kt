/*
 * Composable that shows a purchase's actions by passing the navigator, view model, selector, trip
 * id and purchase straight to showActions. It adds no state or layout of its own.
 */
package app.trips.details

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.meltenor.meltenor.network.models.purchases.Purchase
import countries.CountrySelector
import app.trips.coroutines.TripViewModel

@Composable
fun PurchaseItemContent(
    navigator: NavController,
    viewModel: TripViewModel,
    cacheClearer: CountrySelector,
    tripId: String,
    purchase: Purchase
) {
    showActions(navigator, viewModel, cacheClearer, tripId, purchase)
}
