/*
 * Defines the camera button's icon content, drawing the ic_camera drawable with a content
 * description.
 */
package app.camera

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meltenor.meltenor.R

internal val CameraButtonIconContent: @Composable () -> Unit = {
    val painter = painterResource(R.drawable.ic_camera)
    Icon(painter, "Camera button")
}
