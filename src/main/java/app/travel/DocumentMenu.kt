/*
 * Shows an overflow icon button that opens a dropdown, 130 dp wide, for one travel document.
 * menuExpanded is the shared open state: the button's StateUpdateAction with flag 0 sets it true,
 * the dismiss handler ToggleStateAction gets it with mode 1, and DocumentMenuContent receives the
 * same state so its item can close the menu.
 */
package app.travel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.common.ToggleStateAction
import app.components.MenuIconButton
import app.theme.MenuIconColor
import com.meltenor.meltenor.network.models.me.TravelDocumentData

@Composable
fun DocumentMenu(
    menuExpanded: MutableState<Boolean>,
    selectedDocument: MutableState<TravelDocumentData?>,
    uploadState: MutableState<Boolean>,
    documentData: TravelDocumentData
) {
    Box {
        // remember keeps one action instance across recompositions, and flag 0 means open the
        // menu.
        MenuIconButton(MenuIconColor, remember { StateUpdateAction(menuExpanded, 0) })
        DropdownMenu(
            expanded = menuExpanded.value,
            onDismissRequest = remember { ToggleStateAction(menuExpanded, 1) },
            modifier = Modifier
                .background(color = MaterialTheme.colorScheme.surface, shape = RectangleShape)
                .width(130.dp)
        ) {
            DocumentMenuContent(selectedDocument, menuExpanded, uploadState, documentData)
        }
    }
}
