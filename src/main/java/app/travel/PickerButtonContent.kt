/*
 * Draws a text block labelled with the document-picker string, with height 48, horizontal padding
 * 24 and the theme surface colour. Tapping it runs OpenDocumentPickerAction, which passes
 * showPicker to TravelDocumentsScreen.setFlag before it navigates.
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
fun PickerButtonContent(
    navigator: NavController,
    showPicker: MutableState<Boolean>
) {
    LabeledTextBlock(
        text = stringResource(R.string.button_title_document_picker),
        textColor = MaterialTheme.colorScheme.surface,
        height = 48,
        horizontalPadding = 24,
        onTextClick = OpenDocumentPickerAction(navigator = navigator, state = showPicker),
    )
}
