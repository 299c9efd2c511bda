package app.documents

import android.net.Uri
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.imagecard.AddButton

/**
 * Grid cell holding the add button, sized widthDp by heightDp; its click runs the document count check.
 */
class DocumentPickerContent( private val widthDp: Float, private val heightDp: Float, private val documentUris: List<Uri>, private val maxDocuments : Int, private val showMaxDocumentsDialog: MutableState<Boolean>, private val showAddDocumentDialog: MutableState<Boolean>): @Composable (LazyGridItemScope, Composer, Int) -> Unit {

    @Composable
    override fun invoke(a: LazyGridItemScope, composer: Composer, changed: Int) {
        // When the flags match this pattern and the composer is skipping, the previous output is
        // kept and AddButton is not recomposed.
        if (changed and 0x51 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {

            // E.g. widthDp 96f and heightDp 120f give a 96 by 120 dp button.
            AddButton(
                modifier = Modifier.width(widthDp.dp).height(heightDp.dp),
                onClick = ImageLimitCheck(documentUris, maxDocuments, showMaxDocumentsDialog, showAddDocumentDialog)
            )
        }
    }
}
