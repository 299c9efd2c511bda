/*
 * Supplies the icon content that ImageCard places inside its delete IconButton, using one drawable
 * resource.
 */
package app.imagecard

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import com.meltenor.meltenor.R

object DeleteButtonContents {
    /**
     * The 0.6 scale shrinks only the drawing; the icon's layout size stays the same.
     */
    val deleteContent: @Composable (() -> Unit) =  {
        Icon(
            painter = painterResource(id = R.drawable.delete_icon),
            contentDescription = "Delete",
            modifier = Modifier.scale(0.6f),
        )
    }
}
