/*
 * Replace-menu handler for one document. It stores the document in the selection state, then sets
 * the menu flag false and the upload flag true.
 */
package app.travel

import androidx.compose.runtime.MutableState
import com.meltenor.meltenor.network.models.me.TravelDocumentData

class SelectDocumentAction(private val state: MutableState<TravelDocumentData?>,
                           private val flag: MutableState<Boolean>,
                           private val uploadState: MutableState<Boolean>,
                           private val documentData: TravelDocumentData) : () -> Unit {
    override fun invoke() {
        state.value = documentData
        flag.value = false
        uploadState.value = true
    }
}
