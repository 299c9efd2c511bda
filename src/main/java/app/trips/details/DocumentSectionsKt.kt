package app.trips.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.meltenor.meltenor.network.models.trips.PendingTripDocument
import tripdocs.TripDocumentsSection
import tripdocs.DocumentStatus

@Composable
fun showPendingSections(
    navController: NavController,
    tripId: String,
    isDraft: Boolean,
    pendingDocuments: List<PendingTripDocument>,
    refusedDocuments: List<PendingTripDocument>,
    modifier: Modifier = Modifier
) {
    // Each present section gets weight(1f). With both lists non-empty they split the width minus
    // the 8 dp gap equally. With one, it takes the full width.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // An empty list adds no section, so when both lists are empty the row has no children.
        if (pendingDocuments.isNotEmpty()) {
            TripDocumentsSection.show(
                navController,
                DocumentStatus.PENDING,
                tripId,
                isDraft,
                pendingDocuments,
                Modifier.weight(1f)
            )
        }
        if (refusedDocuments.isNotEmpty()) {
            TripDocumentsSection.show(
                navController,
                DocumentStatus.INVALID,
                tripId,
                isDraft,
                refusedDocuments,
                Modifier.weight(1f)
            )
        }
    }
}
