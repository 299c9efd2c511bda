/*
 * Draws a flag image by turning the current flag name into a drawable id through IconResolver and
 * painting it.
 */
package app.feature

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import app.utils.IconResolver

internal class FlagComposable(
    private val context: Context,
    private val flagName: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // flagName.value is read during composition, so a new name recomposes this with the
        // matching drawable.
        val resId = IconResolver.resolveDrawableId(context, flagName.value)
        Image(
            painter = painterResource(id = resId),
            contentDescription = "Flag"
        )
    }
}
