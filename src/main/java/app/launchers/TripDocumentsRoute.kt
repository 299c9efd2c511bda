package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import camera.PhotoPickerScreen
import countries.CountrySelector

/**
 * Shows the photo picker. It reads no route arguments, so the back stack entry is not used.
 */
class TripDocumentsRoute(private val nav: NavHostController, private val tfRepo: CountrySelector) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer?, p4: Int) {
        PhotoPickerScreen(nav, tfRepo)
    }
}
