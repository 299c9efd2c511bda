/*
 * Renders the add-photo tile of a lazy grid at the given width and height. On tap it hands the
 * photo list and both flags to MaxPhotosAction, which either flags the photo limit or opens the
 * bottom sheet.
 */
package app.travel

import android.net.Uri
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.imagecard.AddButton as AddImageCard

@Composable
fun LazyGridItemScope.AddPhotoGridItem(
    itemWidth: Dp,
    itemHeight: Dp,
    isMaxPhotosReached: MutableState<Boolean>,
    showBottomSheetState: MutableState<Boolean>,
    photos: List<Uri>
) {
    // A new MaxPhotosAction is built on each recomposition, so the check always uses the photos
    // list passed in this time.
    AddImageCard(
        modifier = Modifier
            .width(itemWidth)
            .height(itemHeight),
        onClick = MaxPhotosAction(photos, isMaxPhotosReached, showBottomSheetState)
    )
}
