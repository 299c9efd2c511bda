/*
 * Sets launchSingleTop on navigation options; OpenCameraAction passes it for cameraPreview.
 */
package app.travel

import androidx.navigation.NavOptionsBuilder

object EnableFlagSetter2 : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
