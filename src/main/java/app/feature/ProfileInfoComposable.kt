/*
 * Wraps PersonalDetailsContent as a Compose lambda. It holds the navigator, view model, switch
 * handler, modifier and profile data, and passes them to PersonalDetailsContent on every
 * composition. It keeps no state of its own, so anything that changes between recompositions can
 * only come from the objects it holds.
 */
package app.feature

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.account.refundmethods.CallbackSwitchHandler
import app.profile.ProfileViewModel
import com.meltenor.meltenor.network.models.me.ProfileInfoData

private class ProfileInfoComposable(
    private val navigator: NavController,
    private val viewModel: ProfileViewModel,
    private val yesEnabled: Boolean,
    private val uiState: CallbackSwitchHandler,
    private val modifier: Modifier,
    private val profileInfo: ProfileInfoData
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Passes yesEnabled on as isVerified; every argument is fixed at construction, so changing
        // one needs a new instance.
        PersonalDetailsContent(
            navigator = navigator,
            viewModel = viewModel,
            isVerified = yesEnabled,
            uiState = uiState,
            modifier = modifier,
            profileInfo = profileInfo
        )
    }
}
