/*
 * Supplies two row-scoped composable lambdas for a dialog: one that emits nothing and one that
 * shows the st_search_pickertitle string as Text. Both are kept as single instances in private
 * objects.
 */
package app.trips.creation

import com.meltenor.meltenor.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource

object DialogPreviews {

    val dialogEmptyContentLambda:
            @Composable RowScope.() -> Unit =
        EmptyDialogColumnInvoke.content


    val dialogLabelLambda:
            @Composable RowScope.() -> Unit =
        PickertitleInvoke.content
}

private object EmptyDialogColumnInvoke {

    val content: @Composable RowScope.() -> Unit = {

    }
}

private object PickertitleInvoke {

    /**
     * The string is read with stringResource, so it follows the locale of the current
     * configuration.
     */
    val content: @Composable RowScope.() -> Unit = {

        Text(
            stringResource(
                R.string.st_search_pickertitle
            )
        )
    }
}
