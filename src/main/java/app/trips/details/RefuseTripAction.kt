/*
 * A click callback that writes three caller-owned Compose states together. It stores the document,
 * clears the second state and sets the third to true, which recomposes whatever reads them.
 */
package app.trips.details

import androidx.compose.runtime.MutableState
import com.meltenor.meltenor.network.models.trips.RefusedTripDocument

class RefuseTripAction(
    private val refusedDocumentState: MutableState<RefusedTripDocument?>,
    private val confirmedState: MutableState<Boolean>,
    private val showRefusedSheetState: MutableState<Boolean>,
    private val document: RefusedTripDocument,
) : () -> Unit {
    override operator fun invoke() {
        refusedDocumentState.value = document
        confirmedState.value = false
        showRefusedSheetState.value = true
    }
}
