/*
 * Sets the shared Boolean state to false, then navigates to photoAlbum as a single-top
 * destination.
 */
package app.travel

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

class OpenPhotoAlbumAction(
    private val navController: NavController,
    private val state: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        state.value = false
        navController.navigate("photoAlbum", EnablePhotoAlbumFlag)
    }
}
