/*
 * Click handler that opens the documents viewer route for a refused document, with the document's
 * files embedded in the route.
 */
package app.trips.details

import androidx.navigation.NavController
import com.meltenor.meltenor.network.models.trips.RefusedTripDocument

class OpenDocumentsViewer(
    val document: RefusedTripDocument,
    val navigator: NavController
): Function0<Unit> {
    override fun invoke() {
        // The placeholder is replaced with the string form of files, and the match is
        // case-sensitive because ignoreCase is false.
        val purchase = "documentsViewer/{purchaseDocuments}".replace(
            "{purchaseDocuments}",
            document.files.toString(),
            false
        )
        navigator.navigate(purchase)
    }
}
