/*
 * Renders one lazy-list row showing how many documents a purchase has. Tapping the row navigates
 * to a documents viewer route built from that purchase's documents.
 */
package app.trips.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.checkout.disclosureRow
import com.meltenor.meltenor.R
import com.meltenor.meltenor.network.models.purchases.Purchase

class DocumentsCountLabel(
    private val purchase: Purchase,
    private val navController: NavController
) {

    @Composable
    fun invoke(scope: LazyItemScope) {
        // Read so the label follows configuration changes
        LocalConfiguration.current
        // The count is passed twice: once to choose the plural form and once as the format
        // argument. For example, three documents pick the plural branch and print 3.
        val docLabel = LocalContext.current.resources.getQuantityString(
            R.plurals.purchase_details_documents_count,
            purchase.documents.size,
            purchase.documents.size
        )

        // The route placeholder is replaced, case-sensitively, by the text that toString()
        // produces for the documents list.
        disclosureRow(
            title = stringResource(R.string.label_documents),
            subtitle = docLabel,
            showChevron = true,
            onClick = {
                navController.navigate(
                    "documentsViewer/{purchaseDocuments}".replace(
                        "{purchaseDocuments}",
                        purchase.documents.toString(),
                        false
                    )
                )
            }
        )
    }
}
