/*
 * Holds a composable lambda that draws a fixed drawable resource as an image, with "Calendar" as
 * its accessibility description.
 */
package app.travel

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object CalendarIconPreviews {
    val calendarIconLambda: @Composable () -> Unit = {
        Image(painter = painterResource(2131232693), contentDescription = "Calendar")
    }
}
