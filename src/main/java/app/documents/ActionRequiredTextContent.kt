/*
 * Chooses the header text shown in a row. Without showError it is always the plain upload header;
 * with showError it is the error header unless exactly one action is required and something is
 * uploaded.
 */
package app.documents

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.meltenor.meltenor.R
import com.meltenor.meltenor.network.models.purchases.ActionRequired

class ActionRequiredTextContent(
    private val showError: Boolean,
    private val actions: List<ActionRequired>,
    private val uploadedDocs: MutableState<List<ActionRequired>>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        if (showError) {
            // This is the exact negation of the banner test in ActionRequiredErrorContent, so the
            // error header shows precisely when the banner does.
            if (uploadedDocs.value.isNotEmpty() && actions.size == 1) {
                Text(text = stringResource(R.string.trip_upload_header))
            } else {
                Text(text = stringResource(R.string.trip_upload_error_header))
            }
        } else {
            Text(text = stringResource(R.string.trip_upload_header))
        }
    }
}
