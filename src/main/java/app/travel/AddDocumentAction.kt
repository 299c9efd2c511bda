/*
 * A click handler with two behaviours, fixed by which public constructor built it. Both
 * constructors store their arguments untyped in primary and secondary along with a kind code, and
 * invoke casts them back by kind. Kind 0 either raises a Boolean state or opens
 * travelDocumentsType; kind 1 opens the serial number route for a trip and purchase.
 */
package app.travel

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.trips.details.MarkEnabledSetter as SerialNumberAddNavOptions

class AddDocumentAction private constructor(
    private val kind: Int,
    private val navController: NavController,
    private val primary: Any,
    private val secondary: Any
) : Function0<Unit> {
    constructor(
        documents: List<*>,
        navController: NavController,
        state: MutableState<Boolean>
    ) : this(0, navController, documents, state)

    constructor(
        navController: NavController,
        tripId: String,
        purchaseId: String
    ) : this(1, navController, tripId, purchaseId)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                // With five or more documents the state is raised instead of navigating
                if ((primary as List<*>).size >= 5) {
                    (secondary as MutableState<Boolean>).value = true
                } else {
                    navController.navigate("travelDocumentsType", EnableDocumentsFlag)
                }
            }
            else -> {
                // The placeholders are replaced as plain text, so tripId "t1" and purchaseId "p9"
                // give serialNumberAdd/t1/p9, and the ids are not URL-encoded.
                val route = "serialNumberAdd/{tripId}/{purchaseId}".replace("{tripId}", primary as String).replace("{purchaseId}", secondary as String)
                navController.navigate(route, SerialNumberAddNavOptions)
            }
        }
    }
}
