// Stand-in for the monitoring SDK's compose navigation tracking: while the composition holds it, every destination
// the controller shows (and the predicate accepts) is recorded as a view of the core, with its arguments if asked.
package navtracking

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import destinations.AcceptAllDestinations
import feature.FeatureSdkCore
import tracking.Tracking

class NavigationTrackingEffect(
    private val navController: NavController,
    private val core: FeatureSdkCore?,
    private val lifecycleOwner: LifecycleOwner,
    private val trackArguments: State<Boolean>,
    private val predicate: State<AcceptAllDestinations>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener = NavController.OnDestinationChangedListener { _, destination, arguments ->
            if (core == null || !predicate.value.accept(destination)) return@OnDestinationChangedListener
            val name = predicate.value.getViewName(destination) ?: return@OnDestinationChangedListener
            val attributes = if (trackArguments.value) arguments?.keySet()?.associateWith { arguments.get(it) } else null
            Tracking.views += if (attributes.isNullOrEmpty()) name else "$name $attributes"
        }
        navController.addOnDestinationChangedListener(listener)
        return scope.onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
}
