/*
 * Builds the two dropdown entries of one refund method's menu, both styled with
 * AppColors.MenuItemText. Both actions get the same data and showDialogState, which is the menu's
 * expanded flag passed down from RefundMethodItemContent, so either can close the menu. Only the
 * first also gets the view model and errorState. Only the second writes the selection and loading
 * states.
 */
package app.account.refundmethods

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.meltenor.meltenor.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.profile.ProfileViewModel
import app.theme.AppColors
import com.meltenor.meltenor.network.models.me.RefundMethodData

/**
 * Menu items of a refund method row: the first runs [DeleteRefundMethodClickAction],
 * the second runs [SaveRefundMethodAction].
 */
internal class RefundMethodRowContent(private val data: RefundMethodData, private val viewModel: ProfileViewModel, private val showDialogState: MutableState<Boolean>, private val errorState: MutableState<String>, private val selectedMethodState: MutableState<RefundMethodData?>, private val loadingState: MutableState<Boolean>) {

    @Composable
    operator fun invoke() {
        // Rebuilt on every recomposition from the current constructor values; it is labelled with
        // uppercase__set_as_default.
        val removeAction =
            DeleteRefundMethodClickAction(data, viewModel, showDialogState, errorState)
        DropdownMenuItem(
            text = { Text(stringResource(R.string.uppercase__set_as_default)) },
            onClick = removeAction,
            colors = MenuDefaults.itemColors(textColor = AppColors.MenuItemText)
        )
        // Rebuilt on every recomposition; it is labelled with the delete string and writes the
        // selection, closes the menu and raises loading, in that order.
        val saveAction =
            SaveRefundMethodAction(data, selectedMethodState, showDialogState, loadingState)
        DropdownMenuItem(
            text = { Text(stringResource(R.string.delete)) },
            onClick = saveAction,
            colors = MenuDefaults.itemColors(textColor = AppColors.MenuItemText)
        )
    }
}
