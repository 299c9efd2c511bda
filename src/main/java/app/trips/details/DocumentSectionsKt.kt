/*
 * Builds the row of document cards on a trip's details screen and the navigation routes those
 * cards open. showPendingSections places up to two TripDocumentsSection cards side by side: one
 * for pending documents and one for refused documents. A card is skipped when its list is empty.
 * Each card shows how many documents it holds. When tapped, it serialises its list to JSON with
 * Moshi, turns it into a route through route, and navigates there with the single-top options from
 * MarkEnabledSetter. The document type decides the title, the card colour, the JSON element class
 * and the route prefix together.
 */
package app.trips.details

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.theme.ThemeColorTokens
import com.meltenor.meltenor.network.models.trips.PendingTripDocument
import com.meltenor.meltenor.network.models.trips.RefusedTripDocument
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Both cards take weight 1f. With both lists non-empty they split the row's width equally; with
 * only one non-empty, that card fills the row. With both empty the padded row is drawn with no
 * content. isDraft is passed unchanged into the cards' isArchived parameter.
 */
@Composable
fun showPendingSections(
    navController: NavController,
    tripId: String,
    isDraft: Boolean,
    pendingDocuments: List<PendingTripDocument>,
    refusedDocuments: List<RefusedTripDocument>,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        if (pendingDocuments.isNotEmpty()) {
            TripDocumentsSection.show(
                navController,
                TripDocumentType.PENDING,
                tripId,
                isDraft,
                pendingDocuments,
                Modifier.weight(1f)
            )
        }
        if (refusedDocuments.isNotEmpty()) {
            TripDocumentsSection.show(
                navController,
                TripDocumentType.REFUSED,
                tripId,
                isDraft,
                refusedDocuments,
                Modifier.weight(1f)
            )
        }
    }
}

/** A card counting a trip's pending or refused documents; a tap opens their list. */
object TripDocumentsSection {
    @Composable
    fun show(
        navController: NavController,
        type: TripDocumentType,
        tripId: String,
        isArchived: Boolean,
        documents: List<Any>,
        modifier: Modifier = Modifier
    ) {
        // Any type other than PENDING takes the second title resource. The same two-way split
        // picks the container colour below.
        val title = stringResource(if (type == TripDocumentType.PENDING) 2131886562 else 2131886563)
        Card(
            modifier = modifier.clickable { navController.navigate(route(type, tripId, isArchived, documents), MarkEnabledSetter) },
            shape = RoundedCornerShape(12),
            colors = CardDefaults.cardColors(
                containerColor = if (type == TripDocumentType.PENDING) ThemeColorTokens.pendingBackground else ThemeColorTokens.backgroundCritical
            )
        ) {
            Column(Modifier.padding(12.dp)) {
                // The large number is just the list size; for example, three refused documents
                // show "3" above the title.
                Text(documents.size.toString(), style = MaterialTheme.typography.titleMedium)
                Text(title, style = MaterialTheme.typography.bodySmall)
            }
        }
    }

    /**
     * "pendingPurchases/…" or "refusedPurchases/…" with the documents as a JSON list in one
     * encoded path segment, the form the two launchers decode.
     */
    fun route(type: TripDocumentType, tripId: String, isArchived: Boolean, documents: List<Any>): String {
        // The adapter serialises each item as the class chosen here, so documents must hold
        // elements of that class.
        val element = if (type == TripDocumentType.PENDING) PendingTripDocument::class.java else RefusedTripDocument::class.java
        // A fresh Moshi instance is built on every call; KotlinJsonAdapterFactory lets it
        // serialise the Kotlin document classes by reflection.
        val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter<List<Any>>(Types.newParameterizedType(List::class.java, element))
        val prefix = if (type == TripDocumentType.PENDING) "pendingPurchases" else "refusedPurchases"
        // Uri.encode escapes reserved characters such as "/" and "[", so the JSON stays one path
        // segment. tripId and isArchived are inserted raw. For example, an empty pending list for
        // trip "42" gives "pendingPurchases/%5B%5D/42/false".
        return "$prefix/${Uri.encode(adapter.toJson(documents))}/$tripId/$isArchived"
    }
}
