/*
 * Shows an info card titled with the tax-free submit confirmation text, visible while loading is
 * true, whose action submits the profile's bank details through a SubmitTaxFreeFormAction of kind
 * 0.
 */
package app.account.refundmethods

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.meltenor.meltenor.R
import common.showInfoCard
import app.profile.ProfileViewModel
import resources.stringRes

class ConfirmDialogContent(
    val loading: MutableState<Boolean>,
    val viewModel: ProfileViewModel,
    val submitting: MutableState<Boolean>,
    val title: MutableState<String>,
    val text: MutableState<String>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        p2: Int,
    ) {
        // Runs the body unless the masked flags equal 16 while the composer is skipping.
        if (p2 and 81 != 16 || !composer.skipping) {
            val message = stringRes(composer, R.string.taxfree_confirm_submit)
            val showDialog = loading.value
            // The action keeps the state holders rather than their values, so pressing it sends
            // whatever submitting, title and text hold at that moment.
            showInfoCard(
                title = message,
                message = null,
                showDialog = showDialog,
                action = SubmitTaxFreeFormAction(
                    kind = 0,
                    viewModel = viewModel,
                    first = submitting,
                    second = title,
                    third = text,
                ),
                composer = composer,
                changed = 0,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
