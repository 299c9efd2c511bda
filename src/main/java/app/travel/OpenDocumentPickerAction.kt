/*
 * Tap handler that first passes the state and false to TravelDocumentsScreen.setFlag, then
 * navigates to the documentPicker route as single-top.
 */
package app.travel

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

class OpenDocumentPickerAction(
    private val navigator: NavController,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        TravelDocumentsScreen.setFlag(state, false)
        navigator.navigate("documentPicker", SetPickerFlagAction)
    }

}
