package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.camera.CameraScreen
import countries.CountrySelector

/**
 * Route "cameraPreview" (start of the graph "cameraDest"): asks for the camera, takes a photo into
 * ztx_documents and marks it captured on the shared selection. The graph passes a leading 1 (kept as
 * [mode], unused).
 */
class CameraPreviewLauncher(
    private val mode: Int,
    private val nav: NavHostController,
    private val selection: CountrySelector,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        CameraScreen(nav, selection)
    }
}
