package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.meltenor.meltenor.network.models.trips.TripData
import app.trips.creation.TripDetailScreen
import app.trips.coroutines.TripViewModel

class TripEditionLauncher(
    private val onNavigate: (TopAppBarState) -> Unit,
    private val nav: NavController,
    private val vm: TripViewModel,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        // The trip argument holds TripData as JSON (TripData.toString()). It is parsed leniently.
        val value = p2.encodedArgument("trip")
        val adapter = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(TripData::class.java)
            .lenient()
        if (value != null) {
            val json = adapter.fromJson(value)
            if (json != null) {
                // Sets the edit flag before rendering the first step with the parsed trip, the
                // opposite of TripCreationLauncher. Nothing renders when the argument is missing or is
                // JSON null.
                vm.isLoading.value = true
                TripDetailScreen(nav, vm, onNavigate, data = json)
            }
        }
    }
}
