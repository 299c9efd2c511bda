/*
 * Rebuilds the pending-documents trip detail screen from back-stack arguments: a JSON list of
 * documents, the trip id and an archived flag. Moshi parses the documents string into
 * PendingTripDocument items, and the screen opens with TripDocumentType.PENDING only when that
 * parsing yields a list.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.meltenor.meltenor.navigation.states.TopAppBarState
import app.trips.coroutines.TripViewModel
import app.trips.details.TripDocumentType as TripStatus
import app.trips.details.tripDetailScreen
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.meltenor.meltenor.network.models.trips.PendingTripDocument

class PendingTripDocumentsRoute(
    private val store: NavController,
    private val session: TripViewModel,
    private val apiClient: (TopAppBarState) -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val documentsJson = entry.arguments?.getString("documents")
        val tripId = entry.arguments?.getString("tripId")
        val archived = entry.arguments?.getBoolean("isArchived")

        // A List of PendingTripDocument needs a parameterized Type, because the element type is
        // erased at runtime.
        val type = Types.newParameterizedType(List::class.java, PendingTripDocument::class.java)
        val adapter =
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter<List<PendingTripDocument>>(type).nullSafe()
        // nullSafe turns a JSON null literal into null; other malformed text makes fromJson throw.
        val documents = documentsJson?.let { adapter.fromJson(it) }

        // With no documents argument, or a null literal, nothing is composed. A missing tripId
        // becomes an empty string, and a missing isArchived counts as false.
        documents?.let {
            tripDetailScreen(store, TripStatus.PENDING, tripId.orEmpty(), documents, session, archived == true, apiClient)
        }
    }
}
