/*
 * Shows the travel documents list. It decodes the travelDocuments argument as a JSON array of
 * TravelDocumentData, then hands the list, the profile view model and the handler to the
 * controller's showTravelDocuments extension. Nothing is shown when the argument is absent or
 * decodes to null.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.account.refundmethods.CallbackSwitchHandler
import app.profile.ProfileViewModel
import app.travel.showTravelDocuments
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.meltenor.meltenor.network.models.me.TravelDocumentData

class TravelDocumentsRoute(
    private val sessionState: CallbackSwitchHandler,
    private val store: NavController,
    private val trip: ProfileViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val documentsJson = entry.encodedArgument("travelDocuments")

        // The parameterized Type carries the TravelDocumentData element type, which a plain List
        // class would lose to erasure.
        val type = Types.newParameterizedType(List::class.java, TravelDocumentData::class.java)
        // lenient lets the reader accept relaxed JSON, such as unquoted names or single-quoted
        // strings, that strict parsing rejects.
        val adapter =
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter<List<TravelDocumentData>>(type).lenient()
        val documents = documentsJson?.let { adapter.fromJson(it) }

        documents?.let {
            store.showTravelDocuments(
                documents = documents,
                trip = trip,
                sessionState = sessionState,
            )
        }
    }
}
