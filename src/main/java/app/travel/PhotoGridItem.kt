/*
 * Renders one photo of a lazy grid as an image card of fixed size. Tapping the card asks the view
 * model to remove that photo's Uri through RemovePhotoAction.
 */
package app.travel

import android.net.Uri
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.imagecard.ImageCard
import countries.CountrySelector as MediaUploadViewModel

@Composable
fun LazyGridItemScope.PhotoGridItem(
    photos: List<Uri>,
    itemWidth: Dp,
    itemHeight: Dp,
    viewModel: MediaUploadViewModel,
    index: Int
) {
    // index must lie within photos, otherwise the list lookup throws IndexOutOfBoundsException.
    val photo = photos[index]
    ImageCard(
        uri = photo,
        modifier = Modifier
            .width(itemWidth)
            .height(itemHeight),
        onClick = RemovePhotoAction(viewModel = viewModel, photo = photo),
    )
}
