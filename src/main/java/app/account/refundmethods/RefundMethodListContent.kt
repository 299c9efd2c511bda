/*
 * Renders one refund-method row from its index. The entry is turned into a RefundMethod type, a
 * default flag and a RefundStatus, then handed to RefundMethodItem with transparent colours and a
 * no-op action. Its trailing slot is filled by RefundMethodItemContent. Each row remembers its own
 * menu-expanded flag, while the error, selection and loading states come from the constructor and
 * are shared across rows.
 */
package app.account.refundmethods

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.cards.RefundMethodItem
import app.profile.ProfileViewModel
import app.refunds.RefundMethod
import app.refunds.RefundStatus as RefundMethodState
import com.meltenor.meltenor.network.models.me.RefundMethodData

/**
 * Builds the [RefundMethodItem] for the method at the given index.
 */
internal class RefundMethodListContent(private val methods: List<RefundMethodData>, private val viewModel: ProfileViewModel, private val errorState: MutableState<String>, private val selectedState: MutableState<RefundMethodData?>, private val loadingState: MutableState<Boolean>) {

    @Composable
    operator fun invoke(index: Int) {
        // index must lie within methods, or this throws IndexOutOfBoundsException.
        val method = methods[index]
        // A type that fromType cannot map falls back to UNKNOWN instead of null.
        val type = RefundMethod.fromType(method.type) ?: RefundMethod.UNKNOWN
        // A missing status becomes "", and that same string feeds both RefundStatus.get here and
        // the DISABLED check inside the menu.
        val status = method.status ?: ""
        // Remembered per row slot and starting closed, so opening one row's menu leaves the others
        // closed.
        val expandedState = remember { mutableStateOf(false) }
        RefundMethodItem(
            methodType = type,
            methodId = method.identifier,
            isDefault = method.defaultMethod ?: false,
            methodState = RefundMethodState.get(status),
            null,
            Color.Transparent,
            Color.Transparent,
            {
                // The expanded flag handed to the menu is this row's own state; only error,
                // selection and loading are shared.
                RefundMethodItemContent(status, expandedState, method, viewModel, errorState, selectedState, loadingState)()
            },
            NoOpAction2.instance
        )
    }
}
