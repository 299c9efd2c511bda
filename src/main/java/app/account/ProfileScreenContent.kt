/*
 * Wraps DeleteAccountScreen as a (Composer, Int) function that captures the navigator, view model,
 * callback handler, modifier and changed bits.
 */
package app.account

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.account.refundmethods.CallbackSwitchHandler
import app.profile.ProfileViewModel

private class ProfileScreenContent(
        private val navigator: NavController,
        private val viewModel: ProfileViewModel,
        private val state: CallbackSwitchHandler,
        private val modifier: Modifier,
        private val changedBits: Int
) : (Composer, Int) -> Unit {
    /**
     * The changed argument is ignored; the captured bits, with the lowest bit set, go through
     * updateChangedFlags and are passed as shimmer.
     */
    override fun invoke(composer: Composer, changed: Int) {
        DeleteAccountScreen(
                shimmer = updateChangedFlags(changedBits or 1),
                composer = composer,
                callbackSwitchHandler = state,
                modifier = modifier,
                navController = navigator,
                profileViewModel = viewModel)
    }
}
