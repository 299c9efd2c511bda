package app.travel

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.documents.TravelDocumentCategory
import app.profile.AddTravelDocumentTask
import app.profile.ProfileViewModel

/**
 * Returns the submit handler. Document types other than the three checked below submit even with
 * an empty number.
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
            // The values are read at click time, so the latest input is what gets submitted.
            val country = countryState.value
            val number = numberState.value
            val expirationDate = dateState.value
            val images = listState.value
            De.h_2.g(
                androidx.lifecycle.e0_2.a(viewModel),
                null,
                null,
                AddTravelDocumentTask(
                    viewModel,
                    entryId,
                    country,
                    number,
                    expirationDate,
                    images,
                    context,
                    null,
                ),
                3,
            )
        } else {
            // This only sets the error flag. No task starts until a number is entered.
            errorState.value = true
        }
    }
