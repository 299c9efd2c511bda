/*
 * Holds a trip's pending and refused documents together with navigation, the draft flag and a
 * modifier. When invoked as a composable, it renders them through showPendingSections.
 */
package app.trips.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.meltenor.meltenor.network.models.trips.PendingTripDocument
import com.meltenor.meltenor.network.models.trips.RefusedTripDocument

/**
 * All arguments are captured at construction and forwarded unchanged, in the same order.
 */
class PendingDocumentsSection(
    private val navController: NavController,
    private val tripId: String,
    private val isDraft: Boolean,
    private val pendingDocuments: List<PendingTripDocument>,
    private val refusedDocuments: List<RefusedTripDocument>,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        showPendingSections(
            navController,
            tripId,
            isDraft,
            pendingDocuments,
            refusedDocuments,
            modifier
        )
    }
}
