/*
 * Recomposition lambda that draws TravelDocumentsScreen again with the captured modifier. It
 * ignores the flags passed to invoke and sets the low bit on the captured flags before
 * ChangedFlags.update.
 */
package app.travel

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ScreenHostContent(
    private val changedFlags: Int,
    private val modifier: Modifier
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        val evaluatedFlags = ChangedFlags.update(changedFlags or 1)
        val modifierVal = modifier
        TravelDocumentsScreen(
            modifier = modifierVal,
            composer = composer,
            flags = evaluatedFlags
        )
    }
}
