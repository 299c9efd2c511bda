/*
 * Wraps one composable lambda that draws an image from a drawable resource, with "Arrow" as its
 * content description.
 */
package bankcodes

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object ArrowIconComposables {

    val arrowIcon = @Composable {
        Image(painter = painterResource(id = 2131232687), contentDescription = "Arrow")
    }
}
