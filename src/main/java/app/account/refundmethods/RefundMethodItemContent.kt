/*
 * Draws the overflow menu for one refund-method row. methodKey is a status string, looked up in
 * RefundStatus on every composition. The icon button sets flagState to true and dismissal sets it
 * to false, so one MutableState both opens and closes the 130dp menu. The menu body is handed the
 * same flagState, together with the shared error, selection and loading states, so its actions can
 * close the menu themselves.
 */
package app.account.refundmethods

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import app.profile.ProfileViewModel
import app.refunds.RefundStatus as RefundMethodState
import app.theme.AppColors
import com.meltenor.meltenor.network.models.me.RefundMethodData

/**
 * Shows a menu button and its dropdown with [RefundMethodRowContent],
 * unless the state for [methodKey] is [RefundMethodState.DISABLED].
 */
internal class RefundMethodItemContent(private val methodKey: String, private val flagState: MutableState<Boolean>, private val data: RefundMethodData, private val viewModel: ProfileViewModel, private val errorState: MutableState<String>, private val selectedState: MutableState<RefundMethodData?>, private val loadingState: MutableState<Boolean>) {

    @Composable
    operator fun invoke() {
        if (RefundMethodState.get(methodKey) != RefundMethodState.DISABLED) {
            Box {
                // remember keeps one click lambda across recompositions; that is safe because
                // flagState is a fixed constructor value for this object.
                IconButton(onClick = remember<() -> Unit> { { flagState.value = true } }) {
                    Icon(Icons.Filled.MoreVert, contentDescription = null, tint = AppColors.MenuIcon)
                }
                // expanded reads flagState.value, so any write to that state from the button, a
                // dismissal or a menu action recomposes the menu open or closed.
                DropdownMenu(
                    expanded = flagState.value,
                    onDismissRequest = remember<() -> Unit> { { flagState.value = false } },
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.surface, RectangleShape)
                        .width(130.dp)
                ) {
                    // The row content is constructed again on each recomposition and invoked at
                    // once; it receives flagState, which lets its items close this menu.
                    RefundMethodRowContent(data, viewModel, flagState, errorState, selectedState, loadingState)()
                }
            }
        }
    }
}
