/*
 * Wraps a no-argument callback that, when invoked, passes its stored navigation controller,
 * context, view model, invoice and purchase ids and document type to showPrevalActions.
 */
package app.documents

import android.content.Context
import androidx.navigation.NavController

class AddSerialNumberConfirmAction(val navController: NavController, val context: Context, val viewModel: CountrySelector, val invoiceId: String, val purchaseId: String, val documentType: DocumentType2) : () -> Unit {
    override fun invoke() {
        showPrevalActions(navController,context, viewModel, invoiceId, purchaseId, documentType)
    }
}
