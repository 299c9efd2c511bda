/*
 * Renders the personal details screen for a back-stack entry, passing the profile view model's
 * current profile info, the top-bar handler and whether the isVerified argument is true.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.account.refundmethods.CallbackSwitchHandler
import app.feature.PersonalDetailsContent
import app.profile.ProfileViewModel

class MyProfileLauncher(
    private val sessionState: CallbackSwitchHandler,
    private val store: NavController,
    private val profile: ProfileViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // This is null when the entry has no arguments and false when the key is missing, so only
        // an explicit true marks the details as verified.
        val fraud = entry.arguments?.getBoolean("isVerified")
        var profileInfo = profile.profileInfo.value
        PersonalDetailsContent(
            store,
            profile,
            fraud == true,
            sessionState,
            profileInfo = profileInfo
        )
    }
}
