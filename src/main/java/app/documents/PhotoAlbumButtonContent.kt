package app.documents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.checkout.renderLabeledTextBlock
import com.meltenor.meltenor.R

/**
 * List item holding the photo album button.
 */
class PhotoAlbumButtonContent(
    private val navController: NavController, private val showState: MutableState<Boolean>
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        val texts = stringResource(R.string.btn_edit_photo)
        val child = MaterialTheme.colorScheme.surface
        val actionImpl =
            OpenPhotoAlbumAction(navController, showState)
        // Same positional arguments as the camera and file buttons; only the label and action
        // differ.
        renderLabeledTextBlock(texts, null, null, null, null, 0L, child, null, 0, 48, 24, false, actionImpl)
    }
}
