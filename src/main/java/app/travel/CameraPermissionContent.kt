/*
 * Lazy-list item content that draws one tappable LabeledTextBlock, using an app string as its text
 * and the current theme's surface colour. The scope and flags parameters are unused, so the item
 * looks the same at any list position.
 */
package app.travel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

class CameraPermissionContent(
    private val navController: NavController,
    private val state: MutableState<Boolean>
) : Function3<LazyItemScope, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        flags: Int
    ) {
        LabeledTextBlock(
            text = AppStrings.text(composer, 2131886116),
            textColor = composer.consume(LocalColorScheme).surface,
            minHeight = 48.dp,
            iconSize = 24,
            onClick = OpenCameraAction(navController, state),
            composer = composer,
            flags = 805306368,
            mask1 = 6,
            mask0 = 2494
        )
    }
}
