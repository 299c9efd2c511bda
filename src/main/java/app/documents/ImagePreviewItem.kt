/*
 * Renders the image card for one grid index from a list of URIs, using the given padding and size.
 * Clicking the card stores its URI in uriState and sets showState true.
 */
package app.documents

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import android.net.Uri
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.imagecard.ImageCard

class ImagePreviewItem(
    private val padding: Dp,
    private val size: Dp,
    private val uriState: MutableState<Uri?>,
    private val showState: MutableState<Boolean>,
    private val uris: List<Uri>
) {
    @Composable
    operator fun invoke(index: Int) {
        // An index outside uris throws IndexOutOfBoundsException.
        val u = uris[index]
        val imageModifier = Modifier.padding(padding).size(size)
        ImageCard(
            uri = u, modifier = imageModifier, onClick = UriSelectedCallback(u, uriState, showState)
        )
    }
}
