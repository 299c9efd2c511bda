package app.documents

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.screens.common.components.TextInputField
import dialogs.MessageDialog
import errorhandling.ErrorMessageHandler
import app.errors.TripErrorCode
import app.account.ScreenCallbackLambda
import theme.LabelTextColor
import app.trips.coroutines.TripViewModel
import widgets.ActionButton
import widgets.BackButton

@Composable
fun TripDetailsScreen(
    drawerState: V.n0_2,
    modifier: Modifier,
    navController: i4.k_2,
    tripId: String,
    purchaseId: String,
    viewModel: TripViewModel
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    val loading = D1.c_2.b(viewModel.deletingState).collectAsState()
    // The title starts empty, so pressing the action before typing opens the dialog.
    val title = remember { mutableStateOf("") }
    val dialogShown = remember { mutableStateOf(false) }
    val state = TopAppBarState(
        title = stringResource(2131886689),
        actions = {
            ActionButton(stringResource(2131886149), null, loading.value) {
                // An empty title never reaches updatePurchase. The dialog is shown instead.
                if (title.value.isEmpty()) {
                    dialogShown.value = true
                } else {
                    // Focus is dropped first so the keyboard closes before the save starts.
                    focusManager.clearFocus(false)
                    viewModel.updatePurchase(
                        tripId,
                        purchaseId,
                        "products_description",
                        title.value,
                        files = Xc.y_2.a,
                        context = context
                    )
                }
            }
        },
        navigation = {
            if (!loading.value) BackButton(navController)
        }
    )
    // The effect restarts only when drawerState changes. A state built on a later recomposition is
    // not pushed again by this effect.
    LaunchedEffect(drawerState) { drawerState.update(state) }
    ErrorMessageHandler(
        viewModel.getErrorMessage(),
        viewModel.getStatusCode(),
        navController,
        TripErrorCode.Companion::getTitleForKey,
        TripErrorCode.Companion::getMessageForKey,
        ScreenCallbackLambda(viewModel, 3)
    )
    if (viewModel.getDeleteSucceeded()) {
        // The flag is cleared before popping, so the next recomposition does not pop again.
        viewModel.setDeleteSucceeded(false)
        // Pop the back stack until the trip details screen is on top.
        while (navController.g() != null) {
            val entry = navController.g()
            val route = entry?.b?.g
            if (route != null) {
                // The match is a case-sensitive prefix check, so a route that carries arguments
                // after "tripDetails" still stops the loop.
                if (route.startsWith("tripDetails", false)) break
                navController.s()
            }
        }
    }
    if (dialogShown.value) {
        // Focus is cleared so the keyboard does not stay over the dialog.
        focusManager.clearFocus(false)
        val dialogTitle = stringResource(2131886686)
        val dialogMessage = stringResource(2131886685)
        val dialogConfirm = stringResource(2131886123)
        MessageDialog(
            ErrorDialogPrimaryAction,
            { dialogShown.value = false },
            ErrorDialogSecondaryAction,
            dialogConfirm,
            icon = null,
            title = dialogTitle,
            message = dialogMessage
        )
    }
    Column(androidx.compose.foundation.layout.f_2.d(Modifier, 1.0f)) {
        Text(
            stringResource(2131886687),
            androidx.compose.foundation.layout.e_2.f(Modifier, 16f, 26f),
            LabelTextColor,
            style = MaterialTheme.typography.k
        )
        TextInputField(
            title.value,
            stringResource(2131886688),
            { title.value = it },
            androidx.compose.foundation.layout.f_2.b(
                androidx.compose.foundation.layout.e_2.f(
                    androidx.compose.foundation.layout.f_2.d(Modifier, 1.0f),
                    24f,
                    0f
                ),
                0.0f,
                180f,
                1
            ).focusRequester(focusRequester),
            singleLine = false,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Default)
        )
    }
    // Keyed on Unit, so focus is requested once, on first composition. Effects run after the
    // focusRequester modifier is attached.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
}
