/*
 * Shows a screen for entering a product description for a trip purchase and saving it through
 * TripViewModel. It hands a top app bar state with save and back actions to the host through
 * drawerState, and shows an ErrorDialog fed from the view model's error fields. An empty
 * description opens a warning dialog instead of saving. When the view model sets hasChanges, the
 * screen clears the flag and pops the navigation stack back to a tripDetails route.
 */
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.errors.ErrorDialog
import app.errors.TripErrorCode
import app.theme.ThemeColorTokens
import app.trips.coroutines.TripViewModel
import com.meltenor.meltenor.R

@Composable
fun TripDetailsScreen(
    drawerState: (TopAppBarState) -> Unit,
    modifier: Modifier,
    navController: NavController,
    tripId: String,
    purchaseId: String,
    viewModel: TripViewModel
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // collectAsState turns deletingState into Compose state, so the bar actions recompose when it
    // changes. While it is true, save is disabled and the back icon is hidden.
    val loading = viewModel.deletingState.collectAsState()
    // Holds the description text, not a heading. remember keeps it across recompositions.
    val title = remember { mutableStateOf("") }
    val dialogShown = remember { mutableStateOf(false) }
    // This state is rebuilt on every recomposition. Its lambdas read loading and title when they
    // run, not when they are built.
    val state = TopAppBarState(
        title = stringResource(R.string.product_description_title),
        actions = {
            TextButton(enabled = !loading.value, onClick = {
                if (title.value.isEmpty()) {
                    // The check is isEmpty, so text made only of whitespace still saves.
                    dialogShown.value = true
                } else {
                    // Focus leaves the text field before the save request is made.
                    focusManager.clearFocus(false)
                    // Sends the products_description field name, the text and an empty documents
                    // list. The outcome returns through hasChanges or the error fields read
                    // further down.
                    viewModel.saveTrip(
                        tripId,
                        purchaseId,
                        "products_description",
                        productsDescription = title.value,
                        documents = emptyList(),
                        context = context
                    )
                }
            }) { Text(stringResource(R.string.button_save)) }
        },
        navigationIcon = {
            if (!loading.value) IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
    )
    // Keyed on drawerState, so the bar state is handed over on first composition and again only
    // when a different callback arrives.
    LaunchedEffect(drawerState) { drawerState(state) }
    // Passes the current error key and code, the title and message lookups of
    // TripErrorCode.LOOKUP, and a callback that clears the view model's errors.
    ErrorDialog(
        viewModel.errorKey.value, viewModel.errorCode.value, navController,
        TripErrorCode.LOOKUP::getTitleForKey, TripErrorCode.LOOKUP::getMessageForKey, { viewModel.clearErrors() }
    )
    // Resetting the flag first stops this block from running again on the next recomposition.
    if (viewModel.hasChanges.value) {
        viewModel.setHasChanges(false)
        // Pop the back stack until the trip details screen is on top.
        while (navController.currentBackStackEntry != null) {
            val entry = navController.currentBackStackEntry
            val route = entry?.destination?.route
            if (route != null) {
                // This is a case-sensitive prefix test, so any route beginning with tripDetails
                // stops the loop, including routes with parameters.
                if (route.startsWith("tripDetails", false)) break
                navController.popBackStack()
            }
        }
    }
    // Focus is cleared on every recomposition while the warning dialog is showing.
    if (dialogShown.value) {
        focusManager.clearFocus(false)
        val dialogTitle = stringResource(R.string.product_description_missing_title)
        val dialogMessage = stringResource(R.string.product_description_missing_message)
        val dialogConfirm = stringResource(R.string.dialog_ok)
        // Dismissing the dialog and pressing OK both only reset dialogShown. The typed text is
        // kept.
        AlertDialog(
            onDismissRequest = { dialogShown.value = false },
            confirmButton = { TextButton({ dialogShown.value = false }) { Text(dialogConfirm) } },
            title = { Text(dialogTitle) },
            text = { Text(dialogMessage) },
        )
    }
    Column(modifier.fillMaxWidth()) {
        Text(
            stringResource(R.string.product_description_intro),
            Modifier.padding(16.dp, 26.dp),
            ThemeColorTokens.Label,
            style = MaterialTheme.typography.bodyMedium
        )
        // Each keystroke writes into title, which recomposes the screen and rebuilds the bar
        // state. The field spans the width inside 24 dp side padding and grows with its content up
        // to 180 dp high.
        TextInputField.Content(
            title.value,
            stringResource(R.string.product_description_label),
            { title.value = it },
            Modifier.fillMaxWidth().padding(24.dp, 0.dp).heightIn(0.dp, 180.dp).focusRequester(focusRequester),
            singleLine = false,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Default)
        )
    }
    // Runs once after the first composition, when focusRequester is already attached to the field,
    // so the field is focused as the screen opens.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
}
