package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import camera.DocumentPickerScreen
import countries.CountrySelector

/**
 * Same shape as TripDocumentsRoute, but it shows the document picker. No route arguments are read
 * from the back stack entry.
 */
class TripDocumentsRefreshRoute(
    private val nav: NavHostController,
    private val tfRepo: CountrySelector
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
        p3: Composer?,
        p4: Int
    ) {
        DocumentPickerScreen(nav, tfRepo)
    }
}
