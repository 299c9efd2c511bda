/*
 * Holds three fixed composable lambdas for a bottom sheet: an empty row slot, a surface that
 * composes one Text, and a title row.
 */
package app.trips.creation

import com.meltenor.meltenor.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import app.theme.ThemeColorTokens

object SheetPreviews {
    val emptyContentLambda: @Composable RowScope.() -> Unit =
        GhostColumnScopeInvoke.content

    val surfaceLambda: @Composable () -> Unit =
        CirculationInvoke.content

    val titleLambda: @Composable RowScope.() -> Unit =
        ColumnScopeTitleInvoke.content
}

private object GhostColumnScopeInvoke {

    val content: @Composable RowScope.() -> Unit = {

    }
}

private object CirculationInvoke {

    /**
     * Emits exactly one Text element.
     */
    val content: @Composable () -> Unit = {
        Text("")
    }
}

private object ColumnScopeTitleInvoke {

    /**
     * The title text comes from st_shopping_search_title via stringResource and is tinted with
     * ThemeColorTokens.titleColor instead of the default text color.
     */
    val content: @Composable RowScope.() -> Unit = {

        Text(
            text =
                stringResource(
                    R.string.st_shopping_search_title
                ),

            color =
                ThemeColorTokens.titleColor
        )
    }
}
