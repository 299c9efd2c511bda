/*
 * Destination that hands the purchaseDocuments route string, the controller and the top-bar setter
 * to DocumentsViewer.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.screens.viewer.DocumentsViewer
import com.meltenor.meltenor.navigation.states.TopAppBarState

/** Route "documentsViewer/{purchaseDocuments}". */
class DocumentsViewerLauncher(
    private val store: NavController,
    private val resources: (TopAppBarState) -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Read with getString, not encodedArgument as AnnotationLauncher does for fileUrl, so a
        // '+' stays as it is. A missing argument gives "".
        DocumentsViewer(store, entry.arguments?.getString("purchaseDocuments").orEmpty(), resources)
    }
}
