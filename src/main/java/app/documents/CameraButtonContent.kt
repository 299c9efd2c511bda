/*
 * Draws the camera button as a labeled block, 48 dp high with 24 dp horizontal spacing. On click
 * it passes the shared show state to OpenCameraPreviewAction, which opens the camera preview
 * route.
 */
package app.documents

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.checkout.renderLabeledTextBlock
import androidx.navigation.NavController
import com.meltenor.meltenor.R

class CameraButtonContent(
    private val navController: NavController, private val showState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        val labelText = stringResource(R.string.btn_camera)
        // The surface color is passed as the block's background, not as its text color.
        val textColor = MaterialTheme.colorScheme.surface
        val clickAction = OpenCameraPreviewAction(navController, showState)
        // The 48 dp height and 24 dp spacing match the photo album and file picker buttons.
        renderLabeledTextBlock(labelText, backgroundColor = textColor, rowHeight = 48.dp, horizontalSpacing = 24.dp, onClick = clickAction)
    }
}
