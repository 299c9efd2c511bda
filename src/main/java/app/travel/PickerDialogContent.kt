/*
 * Draws a text block labelled for choosing from the camera roll, with height 48, horizontal
 * padding 24 and the theme surface colour. Tapping it runs OpenPhotoAlbumAction with the navigator
 * and the showPicker state.
 */
package app.travel

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.checkout.LabeledTextBlock
import com.meltenor.meltenor.R

@Composable
fun PickerDialogContent(
    navigator: NavController,
    showPicker: MutableState<Boolean>
) {
    LabeledTextBlock(
        text = stringResource(R.string.button_title_choose_from_camera_roll),
        textColor = MaterialTheme.colorScheme.surface,
        height = 48,
        horizontalPadding = 24,
        onTextClick = OpenPhotoAlbumAction(navController = navigator, state = showPicker)
    )
}
