/*
 * Exposes two fixed composable lambdas: an empty row slot and an image of the ic_label drawable.
 * Each lambda is a val in a private object, so every read returns the same lambda instance.
 */
package app.trips.creation

import com.meltenor.meltenor.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object ArrowPreviews {

    val arrowEmptyContentLambda:
            @Composable RowScope.() -> Unit =
        EmptyPickerColumnInvoke.content


    val arrowIconLambda: @Composable () -> Unit =
        ShowPickerArrow.content
}

private object EmptyPickerColumnInvoke {

    val content: @Composable RowScope.() -> Unit = {

    }
}

private object ShowPickerArrow {

    /**
     * The content description "Arrow" is what accessibility services announce for this image.
     */
    val content: @Composable () -> Unit = {

        Image(
            painterResource(
                R.drawable.ic_label
            ),

            "Arrow"
        )
    }
}
