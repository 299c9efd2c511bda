/*
 * Supplies the single Replace entry of the document dropdown. Tapping it runs
 * SelectDocumentAction, which records this document as selected, closes the menu and raises the
 * upload flag.
 */
package app.travel

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.theme.MenuItemTextColor
import com.meltenor.meltenor.R
import com.meltenor.meltenor.network.models.me.TravelDocumentData

@Composable
fun ColumnScope.DocumentMenuContent(
    selectedDocument: MutableState<TravelDocumentData?>,
    menuExpanded: MutableState<Boolean>,
    uploadState: MutableState<Boolean>,
    documentData: TravelDocumentData
) {
    DropdownMenuItem(
        text = { Text(text = stringResource(R.string.button_title_replace)) },
        onClick = remember(documentData) {
            SelectDocumentAction(selectedDocument, menuExpanded, uploadState, documentData)
        },
        colors = MenuDefaults.itemColors(textColor = MenuItemTextColor)
    )
}
