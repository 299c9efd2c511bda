/*
 * Draws one of two kinds of content, selected by kind. Kind 0 turns an array of strings into
 * dropdown menu items, and any other kind shows a single alert row. The untyped items and
 * viewModel fields are cast inside each branch, so a caller must pair kind with matching arguments
 * or the casts throw at composition.
 */
package app.account.refundmethods

import android.util.Size
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import accountactions.ErrorRowClickAction
import app.checkout.IconLabelRow
import com.meltenor.meltenor.R

class ErrorListContent(
    private val kind: Int,
    private val valueState: MutableState<String>,
    private val items: Any,
    private val viewModel: Any
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                for (item in items as Array<*>) {
                    val option = item as String
                    val expandedState = viewModel as MutableState<Boolean>
                    // Each entry gets a kind-0 ResetAction that copies the option into valueState
                    // and sets expandedState to false, so picking an entry both selects it and
                    // closes the menu. The remember keys make sure the action is rebuilt when any
                    // of the three changes.
                    val onClick = remember(valueState, option, expandedState) {
                        ResetAction(option, expandedState, valueState, 0)
                    }
                    DropdownMenuItem(
                        text = { Text(text = option) },
                        onClick = { onClick() },
                        contentPadding = A0.t3_2.a
                    )
                }
            }
            else -> {
                // In this branch items must be a V0.k_2 and viewModel an i4.k_2; both are handed,
                // with valueState, to the row's click action, and the icon is drawn at 30 by 30.
                val size = Size(30, 30)
                IconLabelRow(
                    R.drawable.alertcirclered,
                    stringResource(id = R.string.UNABLE_TO_DELETE_ACCOUNT),
                    ErrorRowClickAction(items as V0.k_2, valueState, viewModel as i4.k_2),
                    textSwitchIcon = true,
                    iconSize = size
                )
            }
        }
    }
}
