/*
 * Opens the documents viewer for one pending document by building its route and navigating to it.
 */
package app.trips.details

import androidx.navigation.NavController
import com.meltenor.meltenor.network.models.trips.PendingTripDocument

class OpenDocumentsAction(
    private val document: PendingTripDocument,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        // The placeholder is replaced case-sensitively by the text form of document.files, so the
        // route carries that text directly.
        val args = "documentsViewer/{purchaseDocuments}".replace(
            oldValue = "{purchaseDocuments}",
            newValue = document.files.toString(),
            ignoreCase = false
        )
        navController.navigate(args)
    }
}
