/*
 * Renders one info dialog per required action. The dialog's title, message, confirm callback and
 * visibility depend on the document type parsed from the action. The parsed type maps to a choice:
 * 1 for passport, 2 for travel permit, 0 for any other parsed type, and -1 when parsing gives
 * null. Each branch below sets all four dialog fields.
 */
package app.documents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.upload.CountrySelector
import app.documents.types.DocumentType
import app.infobox.InfoDialog
import com.meltenor.meltenor.R
import com.meltenor.meltenor.network.models.purchases.ActionRequired

class ActionRequiredItem(
    private val actions: List<ActionRequired>,
    private val navController: NavController,
    private val viewModel: CountrySelector,
    private val additionalDocs: MutableState<List<*>>,
    private val uploadedDocs: MutableState<List<ActionRequired>>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, index: Int) {
        // index comes from LazyListScope.items called with actions.size, so it stays within the
        // list.
        val action = actions[index]
        var dialogTitle: String
        var dialogMessage: String
        var closeCallback: () -> Unit
        var isDialogVisible: Boolean

        val docType = DocumentType.parseActionType(action.type)
        var choice = -1
        // A null docType skips this block and leaves choice at -1, which falls into the final else
        // branch along with choice 0.
        docType?.ordinal?.let {
            choice = when (it) {
                DocumentType.PASSPORT.ordinal -> 1
                DocumentType.TRAVEL_PERMIT.ordinal -> 2
                else -> 0
            }
        }

        if (choice == 1) {
            dialogTitle = stringResource(R.string.misc_foreign_dialog_add_more)
            dialogMessage = stringResource(R.string.misc_foreign_dialog_replace_info)
            // The !! cannot fail here, because choice 1 is only assigned when docType is non-null.
            closeCallback = AdditionalDocAddAction(navController, viewModel, docType!!)
            // The passport dialog becomes visible once additional documents exist, and the travel
            // permit dialog once any upload exists.
            isDialogVisible = additionalDocs.value.isNotEmpty()
        } else if (choice == 2) {
            dialogTitle = stringResource(R.string.trip_missing_upload_result_title)
            dialogMessage = stringResource(R.string.trip_missing_upload_result_error)
            closeCallback = PickerAction(navController, 1)
            isDialogVisible = uploadedDocs.value.isNotEmpty()
        } else {
            dialogTitle = ""
            dialogMessage = ""
            closeCallback = NoOpSecondaryAction
            isDialogVisible = false
        }

        // While the dialog is visible, confirm runs the real callback; a no-op is passed when
        // it is hidden.
        val confirmAction = if (isDialogVisible) closeCallback else NoOpAction2
        // For choices 0 and -1 the dialog gets empty text and false visibility, so it never shows
        // and its confirm action is NoOpAction2.
        InfoDialog(
            dialogTitle,
            dialogMessage,
            null,
            isDialogVisible,
            0L,
            confirmAction
        )
    }
}
