package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.camera.PhotoPickerScreen
import countries.CountrySelector

/** Route "photoAlbum": the picked file goes to the shared selection, then the screen leaves. */
class PhotoAlbumRoute(private val nav: NavHostController, private val tfRepo: CountrySelector) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        PhotoPickerScreen(nav, tfRepo)
    }
}
