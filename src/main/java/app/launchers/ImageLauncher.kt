/*
 * Shows a full image viewer for one image URL taken from the back-stack entry.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.meltenor.meltenor.navigation.states.TopAppBarState
import app.screens.viewer.ImageViewer

class ImageLauncher(
    private val store: NavController,
    private val resources: (TopAppBarState) -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Read through encodedArgument rather than getString; a missing value becomes "" and the
        // viewer is still shown.
        val imageUrl = entry.encodedArgument("imageUrl").orEmpty()
        ImageViewer(
            navController = store,
            imageUrl = imageUrl,
            onTopBar = resources
        )
    }
}
