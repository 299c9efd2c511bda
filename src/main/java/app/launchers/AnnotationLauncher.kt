/*
 * Shows the file preview screen for a trip's purchase, reading the file URL, file type, trip id
 * and purchase id from the back-stack entry.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.annotation.PreviewScreen
import com.meltenor.meltenor.navigation.states.TopAppBarState

class AnnotationLauncher(
    private val store: NavController,
    private val resources: (TopAppBarState) -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // fileUrl goes through encodedArgument, unlike the plain Bundle reads below; each value
        // falls back to "" when absent, so the screen never receives null.
        val fileUrl = entry.encodedArgument("fileUrl").orEmpty()
        val fileType = entry.arguments?.getString("fileType").orEmpty()
        val tripId = entry.arguments?.getString("tripId").orEmpty()
        val purchaseId = entry.arguments?.getString("purchaseId").orEmpty()

        PreviewScreen(
            navController = store,
            tripId = tripId,
            purchaseId = purchaseId,
            fileUrl = fileUrl,
            fileType = fileType,
            onTopBar = resources
        )
    }
}
