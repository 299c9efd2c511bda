/*
 * Builds the submit handler for a travel document form. It checks the number field for the types
 * that need one. It then launches AddTravelDocumentTask on the view model's scope with the current
 * field values and selected images, or else sets the error flag.
 */
package app.travel

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.documents.TravelDocumentCategory
import app.profile.AddTravelDocumentTask
import app.profile.ProfileViewModel
import kotlinx.coroutines.launch

/**
 * Nothing runs until the returned lambda is invoked, and each invocation reads the states again.
 */
@Suppress("FunctionName")
fun SubmitFormAction(
    documentType: TravelDocumentCategory,
    viewModel: ProfileViewModel,
    entryId: String,
    context: Context,
    numberState: MutableState<String>,
    errorState: MutableState<Boolean>,
    countryState: MutableState<String>,
    dateState: MutableState<String>,
    listState: MutableState<List<Uri>>,
): () -> Unit =
    {
        // ID cards, residence permits and ZEMIS documents need a number before submitting.
        if ((documentType != TravelDocumentCategory.ID_CARD &&
                documentType != TravelDocumentCategory.RESIDENCE_PERMIT &&
                documentType != TravelDocumentCategory.ZEMIS) ||
            numberState.value.isNotEmpty()
        ) {
            // The values are read before the launch, so the coroutine uses what the fields held at
            // the click even if the states change later.
            val country = countryState.value
            val number = numberState.value
            val expirationDate = dateState.value
            val images = listState.value
            // AddTravelDocumentTask takes (type, number, expiry, issuing country); an empty field is
            // left out of the form.
            viewModel.viewModelScope.launch {
                // Each empty text field becomes null, and the image list is passed as it is, even
                // when it is empty.
                AddTravelDocumentTask(
                    viewModel,
                    entryId,
                    number.ifEmpty { null },
                    expirationDate.ifEmpty { null },
                    country.ifEmpty { null },
                    images,
                    context,
                ).run()
            }
        } else {
            // Example: an ID_CARD with an empty number lands here and only sets the error flag,
            // with no task launched. Other types never reach this branch.
            errorState.value = true
        }
    }
