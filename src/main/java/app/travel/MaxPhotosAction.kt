/*
 * Add-photo tap handler. With five or more photos it sets the limit flag, otherwise it opens the
 * bottom sheet, and it never sets both.
 */
package app.travel

import android.net.Uri
import androidx.compose.runtime.MutableState

class MaxPhotosAction(
    private val photos: List<Uri>,
    private val isMaxPhotosReached: MutableState<Boolean>,
    private val showBottomSheetState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (photos.size >= 5) isMaxPhotosReached.value = true
        else showBottomSheetState.value = true
    }

}
