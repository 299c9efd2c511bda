/*
 * Renders the multiple-actions screen before a purchase exists. It decodes the required-actions
 * argument as a JSON list with Moshi. Only when that yields a list does it show the screen, with
 * the trip id and an empty purchase id, and it passes the country selector in as the actions view
 * model.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.upload.UploadController
import com.meltenor.meltenor.navigation.states.TopAppBarState
import countries.CountrySelector
import app.documents.MultipleActionsScreen
import app.trips.coroutines.TripViewModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.meltenor.meltenor.network.models.purchases.ActionRequired

class PrevalActionsRequiredLauncher(
    private val store: NavController,
    private val navigator: TripViewModel,
    private val callbacks: UploadController,
    private val paymentCallbacks: CountrySelector,
    private val resources: (TopAppBarState) -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val actionsRequired = entry.encodedArgument("actionsRequired")

        // The generic List<ActionRequired> type must be built explicitly because the class literal
        // alone loses the element type to erasure.
        val type = Types.newParameterizedType(
            List::class.java,
            ActionRequired::class.java
        )
        // lenient() lets the reader accept JSON that strict parsing rejects, such as unquoted
        // names; input that still cannot be parsed throws.
        val decoder = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter<List<ActionRequired>>(type)
            .lenient()

        val required = actionsRequired?.let {
            decoder.fromJson(it)
        }

        required?.let {
            // Read only after decoding succeeds; a missing tripId is replaced by "" below.
            val tripId = entry.arguments?.getString("tripId")
            val totalAmount = entry.arguments?.getString("totalAmount")
            // No purchase yet: each action opens its purchase-less screen, whose answers wait in
            // the selection (files) and the upload controller (serial numbers).
            MultipleActionsScreen(
                navController = store,
                tripViewModel = navigator,
                actionsViewModel = paymentCallbacks,
                tripId = tripId ?: "",
                purchaseId = "",
                actions = it,
                topAppBarHandler = resources
            )
        }
    }
}
