/*
 * Holds two ProfileViewModel click handlers. TravelDocumentAction closes a dialog flag and starts
 * deletion of the selected document in viewModelScope, and ReferralSourceAction turns the chosen
 * option label into a source key.
 */
package app.travel

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.profile.DeleteTravelDocumentCoroutine
import app.profile.ProfileViewModel
import com.meltenor.meltenor.network.models.me.TravelDocumentData
import kotlinx.coroutines.launch

class TravelDocumentAction(
    private val viewModel: ProfileViewModel,
    private val state: MutableState<Boolean>,
    private val selectedDocumentState: MutableState<TravelDocumentData?>
) :
    () -> Unit {
    override fun invoke() {
        state.value = false
        // No selection and a null documentID both become an empty string, which is only logged.
        val documentId = selectedDocumentState.value?.documentID ?: ""
        if (documentId.isNotEmpty()) {
            viewModel.viewModelScope.launch { DeleteTravelDocumentCoroutine(documentId = documentId, viewModel = viewModel).invoke(this) }
        } else Log.e("Delete Travel Doc", "Travel doc ID to delete is missing")
    }

}

class ReferralSourceAction(
    private val selectedOption: MutableState<String>,
    private val options: List<String>,
    private val viewModel: ProfileViewModel
) : () -> Unit {
    override fun invoke() {
        val selected = selectedOption.value
        // Maps the chosen option label to its source key
        val source = when (selected) {
            // Labels are tried in order, so an unmatched label reads all six entries. For example,
            // the third label yields word_of_mouth.
            options[0] -> "article"
            options[1] -> "email"
            options[2] -> "word_of_mouth"
            options[3] -> "google"
            options[4] -> "social_media"
            options[5] -> "in_store"
            else -> ""
        }
        viewModel.updateReferralSource(source, null)
    }

}
