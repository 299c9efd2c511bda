/*
 * Keyboard action that drops focus when triggered, so the soft keyboard is dismissed.
 */
package app.documents

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class DismissSheetAction(
    private val focusManager: FocusManager,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        // Passing false means focus is not forced away from a component that has captured it.
        focusManager.clearFocus(false)
    }
}
