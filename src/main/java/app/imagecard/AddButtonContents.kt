/*
 * Holds the shared content lambda that AddButton passes to a Material3 Button. It draws a single
 * drawable resource centred inside a box that fills the button's content area.
 */
package app.imagecard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meltenor.meltenor.R

object AddButtonContents {
    /**
     * The RowScope receiver matches Button's content slot, and the full-size Box does the centring
     * instead of the row.
     */
    val addIconContent: @Composable (RowScope.() -> Unit) =  {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.image_icon),
                contentDescription = "Add icon",
            )
        }
    }
}
