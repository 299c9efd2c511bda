/*
 * Shows the signature-add content for a file of a trip's purchase, with the file and ids taken
 * from the back-stack entry.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.annotation.SignatureAddContent
import com.meltenor.meltenor.navigation.states.TopAppBarState

/**
 * Reads the same arguments as AnnotationLauncher, but renders SignatureAddContent instead of
 * PreviewScreen.
 */
class SignatureAddLauncher(
    private val store: NavController,
    private val resources: (TopAppBarState) -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Runs on each composition and recomposition, rereading the arguments each time.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // fileUrl is read through encodedArgument, the rest straight from the arguments Bundle;
        // each missing value becomes "", so a route without fileType gives fileType = "".
        val fileUrl = entry.encodedArgument("fileUrl").orEmpty()
        val fileType = entry.arguments?.getString("fileType").orEmpty()
        val tripId = entry.arguments?.getString("tripId").orEmpty()
        val purchaseId = entry.arguments?.getString("purchaseId").orEmpty()

        SignatureAddContent(
            navController = store,
            tripId = tripId,
            purchaseId = purchaseId,
            fileUrl = fileUrl,
            fileType = fileType,
            onTopBar = resources
        )
    }
}
