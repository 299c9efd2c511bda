/*
 * Renders the multiple-actions screen for a purchase from the current back-stack entry. It decodes
 * the required-actions argument as a JSON list with Moshi and reads the trip and purchase ids,
 * with missing ids becoming "". It shows the screen only when decoding yields a list, and forwards
 * the controller, view models and top-bar callback unchanged.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.documents.MultipleActionsScreen
import com.meltenor.meltenor.navigation.states.TopAppBarState
import countries.CountrySelector
import app.trips.coroutines.TripViewModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.meltenor.meltenor.network.models.purchases.ActionRequired

/**
 * Has the shape of a Navigation Compose destination body, so an instance can serve directly as
 * one.
 */
class ActionsRequiredLauncher(
    private val store: NavController,
    private val navigator: TripViewModel,
    private val callbacks: CountrySelector,
    private val resources: (TopAppBarState) -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val actionsRequired = entry.encodedArgument("actionsRequired")
        val tripId = entry.arguments?.getString("tripId")
        val purchaseId = entry.arguments?.getString("purchaseId").orEmpty()

        val type = Types.newParameterizedType(
            List::class.java,
            ActionRequired::class.java
        )
        val decoder = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter<List<ActionRequired>>(type)
            .lenient()

        // Null when the argument is absent or the JSON is a literal null; malformed input throws
        // instead.
        val required = actionsRequired?.let { decoder.fromJson(it) }

        required?.let {
            MultipleActionsScreen(
                navController = store,
                tripViewModel = navigator,
                actionsViewModel = callbacks,
                tripId = tripId ?: "",
                purchaseId = purchaseId,
                actions = it,
                topAppBarHandler = resources
            )
        }
    }
}
