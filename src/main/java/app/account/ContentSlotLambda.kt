/*
 * Provides composable slot content picked by caseId: 0 is a back button that pops the back stack,
 * 1 is placeholder-colored text, and any other id draws nothing.
 */
package app.account

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.navigation.NavController
import app.intercom.ui.BackNavigationButton
import app.text.CancelListener
import app.theme.ThemeColorTokens

class ContentSlotLambda(private val caseId: Int, private val target: Any) {
    @Composable
fun Content() {
        when (caseId) {
        0 -> BackNavigationButton(onClick = ActionInvoker(0, target as NavController)::invoke)
        1 -> Text(
            text = target as String,
            color = ThemeColorTokens.fieldPlaceholder,
        )
        }
    }

    /**
     * Ignores caseId and change, and forwards only the offset to the CancelListener target.
     */
    fun onDrag(change: PointerInputChange, offset: Offset) {
        (target as CancelListener).onDrag(offset)
    }
}
