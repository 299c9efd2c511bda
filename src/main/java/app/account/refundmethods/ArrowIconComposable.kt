/*
 * Draws the right-pointing arrow drawable as a plain image, with the fixed text "Arrow" read out
 * by accessibility services.
 */
package app.account.refundmethods

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meltenor.meltenor.R

object ArrowIconComposable {
    @Composable
    operator fun invoke() {
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "Arrow"
        )
    }
}
