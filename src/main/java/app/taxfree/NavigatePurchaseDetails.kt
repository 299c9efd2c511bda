/*
 * Navigates to the purchase details route built from the purchase, trip id and archived flag.
 */
package app.taxfree

import androidx.navigation.NavController
import com.meltenor.meltenor.network.models.purchases.Purchase

class NavigatePurchaseDetails(
    private val purchase: Purchase,
    private val tripId: String,
    private val isArchived: Boolean,
    private val navController: NavController
) : Function0<Unit> {
    override operator fun invoke() {
        // Placeholders are replaced case-sensitively: tripId "T1" and isArchived true give a route
        // ending "/T1/true", while the purchase segment is its toString text.
        val route: String =
            "purchaseDetails/{purchase}/{tripId}/{isArchived}".replace(
                "{purchase}",
                purchase.toString(),
                false
            ).replace("{tripId}", tripId, false)
                .replace("{isArchived}", isArchived.toString(), false)
        navController.navigate(route, ModalFlagEnabler())
    }
}
