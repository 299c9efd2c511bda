package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.squareup.moshi.Moshi
import com.meltenor.meltenor.network.models.trips.TripData
import json.ObjectIdAdapter
import app.ui.ComposeCallbackLambda
import tripcreation.Content
import app.trips.coroutines.TripViewModel

class TripDataRoute(
    private val onNavigate: ComposeCallbackLambda,
    private val nav: NavController,
    private val vm: TripViewModel,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer?, p4: Int) {
        // The trip argument holds TripData as JSON. It is parsed leniently with ObjectIdAdapter
        // registered.
        val value = p2.arguments?.getString("trip")
        val adapter = Moshi.Builder()
            .add(ObjectIdAdapter())
            .build()
            .adapter(TripData::class.java)
            .lenient()
        if (value != null) {
            val json = adapter.fromJson(value)
            if (json != null) {
                // Sets loading to true before rendering Content with the parsed trip, the opposite
                // of TripLoadingRoute. Nothing renders when the argument is missing or is JSON
                // null.
                vm.isLoading.value = true
                Content(nav, vm, onNavigate, route = json)
            }
        }
    }
}
