/*
 * Click handler that passes showState and false to assignFlag, then navigates to photoAlbum with
 * single-top launch.
 */
package app.documents

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

class OpenPhotoAlbumAction(
    private val navController: NavController, private val showState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        assignFlag(showState, false)
        navController.navigate("photoAlbum", PhotoAlbumRouteSetup)
    }
}
