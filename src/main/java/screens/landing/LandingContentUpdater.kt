/*
 * Picks which screen to compose from an integer code, casting the loosely typed content and
 * argument to what that screen needs.
 */
package screens.landing

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.auth.viewmodel.AuthViewModel
import com.meltenor.meltenor.app.screens.viewer.Document
import com.meltenor.meltenor.app.screens.viewer.DocumentState
import app.screens.viewer.DocumentViewer
import java.io.Serializable

@Composable
internal fun LandingContentUpdater(
    screen: Int,
    navController: NavController,
    content: Any,
    argument: Serializable,
    modifier: Modifier
) {
    // Code 0 shows EmailAuthScreen with an AuthViewModel and a String, and any other code shows
    // DocumentViewer with a List<Document> and a DocumentState. Mismatched types throw
    // ClassCastException, but the list's element type is erased and goes unchecked.
    when (screen) {
        0 ->
            EmailAuthScreen(
                navController,
                content as AuthViewModel,
                argument as String,
                modifier
            )
        else ->
            DocumentViewer(
                navController,
                content as List<Document>,
                argument as DocumentState,
                modifier
            )
    }
}
