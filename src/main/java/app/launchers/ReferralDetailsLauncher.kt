/*
 * Opens the referral details screen. It decodes a Referral from the entry's referral argument with
 * Moshi and passes it with the controller, with the handler serving as the top-app-bar callback.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.account.refundmethods.CallbackSwitchHandler
import app.referral.ReferralDetailsScreen
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.meltenor.meltenor.network.models.referral.Referral

class ReferralDetailsLauncher(
    private val store: NavController,
    private val sessionState: CallbackSwitchHandler
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val referralData = entry.encodedArgument("referral")

        val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Referral::class.java)
        val referral = referralData?.let { adapter.fromJson(it) }
        // If the argument is absent or decodes to null, no screen is composed.
        referral?.let {
            ReferralDetailsScreen(store, it, onTopAppBarStateChange = sessionState)
        }
    }
}
