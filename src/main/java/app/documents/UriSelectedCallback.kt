package app.documents

import android.net.Uri
import androidx.compose.runtime.MutableState

/**
 * Click handler for one image: stores its URI in uriState and then sets showState true.
 */
class UriSelectedCallback(
    private val selectedUri: Uri,
    private val uriState: MutableState<Uri?>,
    private val showState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The URI is assigned first, so it is already set when the show flag turns true.
        uriState.value = selectedUri
        showState.value = true
    }
}
