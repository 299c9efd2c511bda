/*
 * Emits an error banner as a lazy-list item, and only while showError is true. It uses the same
 * test that makes ActionRequiredTextContent pick the error header, so the banner and that header
 * appear together.
 */
package app.documents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.theme.ThemeColorTokens
import app.trips.details.tripStatusBanner
import com.meltenor.meltenor.R
import com.meltenor.meltenor.network.models.purchases.ActionRequired

class ActionRequiredErrorContent(
    private val showError: Boolean,
    private val requiredActions: List<ActionRequired>,
    private val uploadedDocs: MutableState<List<ActionRequired>>
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        if (showError) {
            // The banner is hidden only when exactly one action is required and at least one
            // document is uploaded. For example, two actions with one upload still show it, while
            // one action with one upload hides it.
            if (uploadedDocs.value.isEmpty() || requiredActions.size != 1) {
                tripStatusBanner(
                    bgColor = ThemeColorTokens.backgroundCommon,
                    textColor = ThemeColorTokens.textCommon,
                    message = stringResource(R.string.trip_upload_error_banner),
                    modifier = null
                )
            }
        }
    }
}
