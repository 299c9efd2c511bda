/*
 * Shows a user's refund methods and lets them delete one or mark one as default. The passed
 * methods are copied once into a local observable list, and that list drives the screen: an empty
 * state when it has no entries, otherwise a lazy list followed by an add button. Remembered
 * holders for the selected method, the pending default id and two dialog flags are handed to the
 * list builder and the add action, which open the dialogs. Two view model flags are read and
 * cleared during composition: one removes the selected method from the list, the other re-marks
 * which entry is default.
 */
package app.account.refundmethods

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.meltenor.meltenor.R
import com.meltenor.meltenor.emptyState.EmptyStateItem
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.network.models.me.RefundMethodData
import com.meltenor.meltenor.screens.common.components.EmptyStateView
import androidx.compose.material3.Text
import androidx.lifecycle.viewModelScope
import app.dialog.ConfirmDialog as CustomCupertinoDialog
import app.profile.ProfileViewModel
import app.profile.deleteRefundMethod
import com.meltenor.meltenor.screens.common.components.ToggleButton
import kotlinx.coroutines.launch

@Composable
fun RefundMethodsTypesScreen(
    navController: NavController,
    refundMethods: List<RefundMethodData>,
    viewModel: ProfileViewModel,
    onStateChanged: (TopAppBarState) -> Unit,
    modifier: Modifier = Modifier
) {
    // Rebuilt on every composition, with navigation icon variant 1, which gives the back icon the
    // description "back".
    val topAppBarState = TopAppBarState(
        title = stringResource(id = R.string.instant_refund),
        actions = {},
        navigationIcon = NavContentLambda(navController, 1)
    )
    // Local copy of the methods, so removals and default changes show without a new parameter
    // value; the effect at 86 fills it only once, on first composition.
    val selectedRefundMethods = remember { mutableStateListOf<RefundMethodData>() }

    // Keyed on the callback, so it publishes the top bar state again only when a different
    // callback instance is passed.
    LaunchedEffect(onStateChanged) {
        onStateChanged(topAppBarState)
    }
    LaunchedEffect(Unit) {
        selectedRefundMethods.addAll(refundMethods)
    }

    val context = LocalContext.current
    val showDialog = remember {
        mutableStateOf(false)
    }
    val showDeleteDialog = remember {
        mutableStateOf(false)
    }
    val selectedRefundMethod = remember {
        mutableStateOf<RefundMethodData?>(null)
    }
    // Holds the id the list builder may set as the pending default; the loop at 149 compares every
    // entry's id against it.
    val tempDefaultRefundMethodId = remember {
        mutableStateOf("")
    }


    // Only the confirm button closes this dialog, because both dismiss handlers do nothing; the
    // number 7 is formatted into the message.
    if (showDialog.value) {
        CustomCupertinoDialog(
            title = context.getString(R.string.wait_a_bit),
            message = String.format(context.getString(R.string.save_refund_method_to_continue), 7),
            confirmText = context.getString(R.string.okay),
            dismissText = null,
            onDismissRequest = {},
            onConfirm = remember {
                {
                    showDialog.value = false
                }
            },
            onDismiss = {}
        )
    }

    // On confirm, the selected method's id, or an empty string when none is selected, goes to the
    // view model's delete call in its own scope, so it outlives this screen; the dialog closes at
    // once, without waiting for the result.
    if (showDeleteDialog.value) {
        CustomCupertinoDialog(
            title = stringResource(id = R.string.delete_refund_method),
            message = stringResource(id = R.string.delete_refund_method_confirmation),
            confirmText = stringResource(id = R.string.delete),
            dismissText = stringResource(id = R.string.cancel),
            onDismissRequest = {},
            onConfirm = {

                val id = selectedRefundMethod.value?.refundMethodID ?: ""
                viewModel.viewModelScope.launch { viewModel.deleteRefundMethod(id) }
                showDeleteDialog.value = false
            },
            onDismiss = remember {
                {
                    showDeleteDialog.value = false
                }
            }
        )
    }

    // The flag is cleared before the removal, so one raise of the flag removes the entry only
    // once, even across recompositions.
    if (viewModel.promoCodesFetched.value) {
        viewModel.promoCodesFetched.value = false
        selectedRefundMethods.remove(selectedRefundMethod.value)
    }

    // For example, with ids A, B and C and a pending id of B, only B becomes default and A and C
    // are cleared.
    if (viewModel.refundMethodsFetched.value) {
        viewModel.refundMethodsFetched.value = false
        // Each entry is replaced by a copy, so the list (which the rows observe) sees the change.
        for (i in selectedRefundMethods.indices) {
            val it = selectedRefundMethods[i]
            selectedRefundMethods[i] = it.copy(defaultMethod = it.refundMethodID == tempDefaultRefundMethodId.value)
        }
    }

    Column(
        modifier = modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The empty state's action opens the refund method type screen.
        if (selectedRefundMethods.isEmpty()) {
            EmptyStateView.Content(
                item = EmptyStateItem.RefundMethods,
                actionLabel = stringResource(id = R.string.add_refund_method_cta),
                onAction = { navController.navigate("refundMethodsType") },
            )
        } else {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background, RectangleShape)
            ) {
                // The builder returns an extension on the lazy list scope, applied here with this;
                // it gets the state holders so row actions can select a method, stage a default or
                // open the delete dialog.
                RefundMethodListBuilder(
                    selectedRefundMethods,
                    viewModel,
                    tempDefaultRefundMethodId,
                    selectedRefundMethod,
                    showDeleteDialog
                )(this)
            }
            Spacer(modifier = Modifier.height(28.dp))
            // A new counter is built on each click and invoked at once; it gets the list, the
            // navigation controller and the flag that shows the first dialog.
            ToggleButton.renderToggleButton(
                onClick = {
                    DeclinedCardCounter(
                        selectedRefundMethods,
                        navController, showDialog
                    )()
                },
                modifier = Modifier.fillMaxWidth(0.9f)
            ) { Text(stringResource(id = R.string.add_refund_method_cta)) }
        }
    }
}
