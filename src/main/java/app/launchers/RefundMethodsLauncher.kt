/*
 * Shows the refund-method types screen for a list of refund methods passed as JSON in the route.
 * The list is decoded with Moshi into RefundMethodData items. When the argument is missing or
 * decodes to null nothing is drawn; otherwise the list goes to the screen with the profile view
 * model and state handler.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.account.refundmethods.CallbackSwitchHandler
import app.account.refundmethods.RefundMethodsTypesScreen
import app.profile.ProfileViewModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.meltenor.meltenor.network.models.me.RefundMethodData

class RefundMethodsLauncher(
    private val callbacks: CallbackSwitchHandler,
    private val store: NavController,
    private val refunds: ProfileViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val refundMethods = entry.encodedArgument("refundMethods")

        val type = Types.newParameterizedType(
            List::class.java,
            RefundMethodData::class.java
        )
        val decoder = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter<List<RefundMethodData>>(type)
            .lenient()

        // An empty JSON array decodes to an empty list, which still renders the screen; only null
        // skips it.
        val methods = refundMethods?.let { decoder.fromJson(it) }

        methods?.let {
            RefundMethodsTypesScreen(
                navController = store,
                refundMethods = it,
                viewModel = refunds,
                onStateChanged = callbacks
            )
        }
    }
}
