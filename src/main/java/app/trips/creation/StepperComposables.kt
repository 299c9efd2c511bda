/*
 * Keeps the slot lambdas as properties of a single object, so each call site gets the same
 * instance instead of a new lambda on each recomposition. The text and image slots look up their
 * resources by raw id when they run.
 */
package app.trips.creation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource as getString
import app.ui.theme.TextAccentColor

// Composable lambdas used by the exit point stepper screen
object StepperComposables {

    /**
     * Empty slots satisfy required slot parameters without drawing anything.
     */
    val emptyBottomBarSlot: @Composable RowScope.() -> Unit = {}

    val titleSlot: @Composable () -> Unit = {
        Text(getString(2131886160))
    }

    val searchIconSlot: @Composable () -> Unit = {
        Image(painter = painterResource(2131232783), contentDescription = "Search icon")
    }

    val emptyContentSlot: @Composable ColumnScope.() -> Unit = {}

    val subtitleSlot: @Composable RowScope.() -> Unit = {
        Text(getString(2131887056), color = TextAccentColor)
    }
}
