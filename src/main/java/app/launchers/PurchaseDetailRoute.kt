/*
 * Shows the purchase detail screen for a trip. It decodes a Purchase from the entry's purchase
 * argument with Moshi and reads the trip id and archived flag from the entry's arguments. Nothing
 * is composed when no purchase comes out of the decoding.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.meltenor.meltenor.navigation.states.TopAppBarState
import countries.CountrySelector
import app.trips.coroutines.TripViewModel
import app.trips.details.showScreen
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.meltenor.meltenor.network.models.purchases.Purchase

class PurchaseDetailRoute(
    private val store: NavController,
    private val session: TripViewModel,
    private val repository: CountrySelector,
    private val apiClient: (TopAppBarState) -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val tripId = entry.arguments?.getString("tripId")
        val purchaseJson = entry.encodedArgument("purchase")
        // nullSafe turns a JSON null literal into null instead of a Purchase; other malformed text
        // makes fromJson throw.
        val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Purchase::class.java).nullSafe()
        val purchase = purchaseJson?.let { adapter.fromJson(it) }
        purchase?.let {
            // This flag is read only once a purchase exists. A missing flag counts as false, just
            // as a missing tripId becomes an empty string.
            val isArchived = entry.arguments?.getBoolean("isArchived")
            // Modifier here is the empty companion modifier, so showScreen gets no extra layout
            // changes.
            showScreen(store, session, repository, tripId.orEmpty(), purchase, isArchived == true, apiClient, Modifier)
        }
    }
}
