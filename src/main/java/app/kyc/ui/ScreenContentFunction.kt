/*
 * Calls WelcomeScreen again with the captured controller, view model and modifier; the incoming
 * flags are ignored, and the saved changed flags get their lowest bit set first.
 */
package app.kyc.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.profile.ProfileViewModel

class ScreenContentFunction(
    private val client: NavController,
    private val state: ProfileViewModel,
    private val modifier: Modifier,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        WelcomeScreen(client, state, modifier, composer, updateChangedFlags(changed or 1))
    }
}
