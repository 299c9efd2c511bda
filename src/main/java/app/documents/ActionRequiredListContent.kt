/*
 * Turns a list of server-reported required actions into lazy list rows, one InfoDialog per action,
 * each with a title, description and click handler chosen by the action's type. An instance is
 * itself the list-content lambda, so it is passed where a LazyListScope builder is expected and
 * the lazy list invokes it. Most types route through navigation helpers such as editDetails,
 * forwarding the shared token, document id, context and country selector. Four types instead set
 * one of the boolean MutableState flags to true, leaving whatever observes that flag to react.
 * This class never sets those flags back to false.
 */
package app.documents

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.actions.ActionRequiredType
import app.country.CountrySelector
import app.dialogs.InfoDialog
import com.meltenor.meltenor.R
import com.meltenor.meltenor.network.models.purchases.ActionRequired

/**
 * authToken and documentId are passed unchanged to every navigation helper, and the four
 * MutableState fields are only ever written with true here.
 */
class ActionRequiredListContent(
    private val actions: List<ActionRequired>,
    private val authToken: String,
    private val documentId: String,
    private val navigationController: NavController,
    private val context: Context,
    private val countrySelector: CountrySelector,
    private val onEditDetailsClosed: MutableState<Boolean>,
    private val onCancelClicked: MutableState<Boolean>,
    private val onAddDocumentsClicked: MutableState<Boolean>,
    private val onSerialNumberClicked: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // items creates one composable row per element of actions, in list order. An empty list
        // yields no rows, and duplicate entries yield duplicate rows because no key is given.
        p1.items(actions) { action ->
            val type = ActionRequiredType.getActionRequiredFromResponse[action.type]
            // These are declared without values so the compiler checks that every when branch
            // assigns all three. A new branch that leaves one out will not compile.
            val titleStringResource: Int?
            val descriptionStringResource: Int?
            val onClickAction: () -> Unit

            when (type) {
                // This is the only branch that hands the action object itself to its helper; the
                // other branches pass only a type constant or the shared ids.
                ActionRequiredType.gst_rate_not_valid -> {
                    titleStringResource = R.string.gst_not_valid_title
                    descriptionStringResource = R.string.gst_not_valid_description
                    onClickAction = {
                        onEditDocument(action, authToken, documentId, navigationController)
                    }
                }

                // editDetails receives the same ActionRequiredType constant that selected the
                // branch, so the helper can tell which flow to open. The seven editDetails
                // branches differ only in that constant and their strings.
                ActionRequiredType.add_other_docs -> {
                    titleStringResource = R.string.add_more_docs_title
                    descriptionStringResource = R.string.add_more_docs_description
                    onClickAction = {
                        editDetails(
                            navigationController,
                            context,
                            countrySelector,
                            authToken,
                            documentId,
                            ActionRequiredType.add_other_docs,
                        )
                    }
                }

                ActionRequiredType.add_annotation_doc -> {
                    titleStringResource = R.string.annotation_doc_title
                    descriptionStringResource = R.string.annotation_doc_description
                    // remember keeps one lambda instance for this row across recompositions, while
                    // the non-remembered branches build a new lambda each time the row recomposes.
                    // Because remember has no keys, the lambda keeps the state object captured at
                    // first composition.
                    onClickAction = remember { { onEditDetailsClosed.value = true } }
                }

                ActionRequiredType.old_documents -> {
                    titleStringResource = R.string.ocv_old_docs_title
                    descriptionStringResource = R.string.ocv_old_docs_description
                    onClickAction = {
                        editDetails(
                            navigationController,
                            context,
                            countrySelector,
                            authToken,
                            documentId,
                            ActionRequiredType.old_documents,
                        )
                    }
                }

                ActionRequiredType.serial_number_invalid -> {
                    titleStringResource = R.string.serial_number_invalid_title
                    descriptionStringResource = R.string.serial_number_invalid_description
                    onClickAction = {
                        editDetails(
                            navigationController,
                            context,
                            countrySelector,
                            authToken,
                            documentId,
                            ActionRequiredType.serial_number_invalid,
                        )
                    }
                }

                ActionRequiredType.resubmit_serial_number -> {
                    titleStringResource = R.string.resubmit_serial_numbers_title
                    descriptionStringResource =
                        R.string.resubmit_serial_numbers_description
                    onClickAction = {
                        editDetails(
                            navigationController,
                            context,
                            countrySelector,
                            authToken,
                            documentId,
                            ActionRequiredType.resubmit_serial_number,
                        )
                    }
                }

                ActionRequiredType.edit_serial_numbers -> {
                    titleStringResource = R.string.edit_serial_numbers_title
                    descriptionStringResource = R.string.edit_serial_numbers_description
                    onClickAction = {
                        editDetails(
                            navigationController,
                            context,
                            countrySelector,
                            authToken,
                            documentId,
                            ActionRequiredType.edit_serial_numbers,
                        )
                    }
                }

                ActionRequiredType.cancel_amendments -> {
                    titleStringResource = R.string.cancel_amendments_title
                    descriptionStringResource = R.string.cancel_amendments_description
                    onClickAction = {
                        editDetails(
                            navigationController,
                            context,
                            countrySelector,
                            authToken,
                            documentId,
                            ActionRequiredType.cancel_amendments,
                        )
                    }
                }

                ActionRequiredType.import_invoices -> {
                    titleStringResource = R.string.import_invoices_title
                    descriptionStringResource = R.string.import_invoices_description
                    onClickAction = {
                        editDetails(
                            navigationController,
                            context,
                            countrySelector,
                            authToken,
                            documentId,
                            ActionRequiredType.import_invoices,
                        )
                    }
                }

                ActionRequiredType.edit_client_details -> {
                    titleStringResource = R.string.edit_client_details_title
                    descriptionStringResource = R.string.edit_client_details_description
                    // Like the other remembered handlers, this one only raises a flag, and
                    // whatever observes onCancelClicked decides what the click leads to.
                    onClickAction = remember {
                        {
                            onCancelClicked.value = true
                        }
                    }
                }

                ActionRequiredType.incomplete_ocv_documents -> {
                    titleStringResource = R.string.ocv_action_title
                    descriptionStringResource = R.string.ocv_action_description
                    // A click sets onAddDocumentsClicked to true; a second click writes true
                    // again, so nothing changes unless the observer has reset the flag in between.
                    onClickAction = remember {
                        {
                            onAddDocumentsClicked.value = true
                        }
                    }
                }

                ActionRequiredType.add_a_product -> {
                    titleStringResource = R.string.ocv_invalid_product_title
                    descriptionStringResource = R.string.ocv_invalid_product_description
                    // This branch goes to navigateNfpProductDescription rather than editDetails
                    // and passes only the controller, token and document id.
                    onClickAction = {
                        navigateNfpProductDescription(navigationController, authToken, documentId)
                    }
                }

                ActionRequiredType.reset_amendments -> {
                    titleStringResource = R.string.ocv_reset_documents_title
                    descriptionStringResource = R.string.ocv_reset_documents_description
                    // Like the product branch, this calls confirmAddDocuments with just the
                    // controller, token and document id, and no type constant.
                    onClickAction = {
                        confirmAddDocuments(navigationController, authToken, documentId)
                    }
                }

                ActionRequiredType.reset_or_incomplete_ocv_documents -> {
                    titleStringResource = R.string.ocv_reset_or_incomplete_docs_title
                    descriptionStringResource =
                        R.string.ocv_reset_or_incomplete_docs_description
                    // A click sets onSerialNumberClicked to true, in the same flag-raising pattern
                    // as the other remembered branches.
                    onClickAction = remember {
                        {
                            onSerialNumberClicked.value = true
                        }
                    }
                }

                // Unknown or missing types still show an entry, with empty texts and no action.
                else -> {
                    titleStringResource = null
                    descriptionStringResource = null
                    onClickAction = NoOpActionThree
                }
            }

            // Null resource ids become empty strings, so an unknown type renders as a row with a
            // blank title and description whose click does nothing. For gst_rate_not_valid, both
            // ids resolve through stringResource and a click runs onEditDocument.
            InfoDialog(
                title = titleStringResource?.let { stringResource(it) }.orEmpty(),
                description = descriptionStringResource?.let { stringResource(it) }.orEmpty(),
                onClick = onClickAction,
            )
        }
    }
}
