/*
 * Recomposition lambda that draws TravelDocumentsRequiredScreen again with the captured navigation
 * controller and modifier, passing the documents object as its view model. The flags argument of
 * invoke is ignored; instead the captured changedFlags, with the low bit set, go through
 * ChangedFlags.update.
 */
package app.travel

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

class TravelDocumentsScreenContent2(
    private val navController: NavController,
    private val documents: Any,
    private val modifier: Modifier,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        val evaluatedFlags = ChangedFlags.update(changedFlags or 1)
        val nav = navController
        val modifierVal = modifier
        TravelDocumentsRequiredScreen(
            navController = nav,
            viewModel = documents,
            modifier = modifierVal,
            composer = composer,
            flags = evaluatedFlags
        )
    }
}
