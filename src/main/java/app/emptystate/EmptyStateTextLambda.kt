/*
 * Supplies the empty-state button label as a RowScope composable that shows the localized title
 * string.
 */
package app.emptystate

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltenor.meltenor.R

internal val EmptyStateTextLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.empty_state_title))
}
