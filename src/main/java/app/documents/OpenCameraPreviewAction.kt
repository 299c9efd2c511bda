/*
 * Click handler that first passes showState and false to assignFlag, then navigates to
 * cameraPreview with single-top launch.
 */
package app.documents

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

class OpenCameraPreviewAction(
    private val navController: NavController, private val showState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        assignFlag(showState, false)
        navController.navigate("cameraPreview", CameraRouteSetup)
    }
}
