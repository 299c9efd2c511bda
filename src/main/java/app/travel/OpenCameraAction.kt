/*
 * Clears the Boolean state, then navigates to cameraPreview with launchSingleTop set through
 * EnableFlagSetter2.
 */
package app.travel

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

class OpenCameraAction(
    private val navController: NavController,
    private val state: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        state.value = false
        navController.navigate("cameraPreview", EnableFlagSetter2)
    }
}
