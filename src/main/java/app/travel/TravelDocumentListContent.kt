/*
 * Adds three lazy list items in fixed order: camera permission content, the camera roll button and
 * the document picker button, all sharing the navigator and showPicker state.
 */
package app.travel

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

fun LazyListScope.TravelDocumentListContent(
    navigator: NavController,
    showPicker: MutableState<Boolean>
) {
    item { CameraPermissionContent(navigator = navigator, state = showPicker) }
    item { PickerDialogContent(navigator = navigator, showPicker = showPicker) }
    item { PickerButtonContent(navigator = navigator, showPicker = showPicker) }
}
