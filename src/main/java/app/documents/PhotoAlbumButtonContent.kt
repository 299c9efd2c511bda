/*
 * Draws the photo album button as a labeled block, 48 dp high with 24 dp spacing, on the theme's
 * surface color. On click it hands the shared show state to OpenPhotoAlbumAction, which opens the
 * photo album route.
 */
package app.documents

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.checkout.renderLabeledTextBlock
import com.meltenor.meltenor.R

class PhotoAlbumButtonContent(
    private val navController: NavController, private val showState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        val texts = stringResource(R.string.btn_edit_photo)
        // Used as the block's background color.
        val child = MaterialTheme.colorScheme.surface
        val actionImpl =
            OpenPhotoAlbumAction(navController, showState)
        renderLabeledTextBlock(texts, backgroundColor = child, rowHeight = 48.dp, horizontalSpacing = 24.dp, onClick = actionImpl)
    }
}
