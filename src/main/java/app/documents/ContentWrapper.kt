/*
 * Picks one of two composables by the kind code and casts the untyped first and second arguments
 * to what that composable needs.
 */
package app.documents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavController
import com.meltenor.meltenor.screens.common.components.renderBooleanToggleLabel

@Composable
fun ContentWrapper(kind: Int, first: Any?, second: Any?, modifier: Modifier) {
    // Kind 0 needs a NavController and a FocusManager; any other kind needs a MutableState and a
    // String, and a wrong class throws ClassCastException.
    when (kind) {
        0 -> SerialNumberHelpText(first as NavController, second as FocusManager, modifier)
        else -> renderBooleanToggleLabel(first as MutableState<Boolean>, second as String, modifier)
    }
}
