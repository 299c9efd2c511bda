/*
 * Builds the serial-number entry screen: an editable list of rows, a top bar with save and close
 * actions, and dialogs for errors, invalid input and discarding changes. The rows live in a
 * remembered state list that the save action and each row composable share. The view model drives
 * the screen through its deleting flag, error fields and change flag, and once a change is
 * reported the screen pops back to the trip details. A separate help composable shows guidance and
 * a close button.
 */
package app.documents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.errors.ErrorDialog
import app.errors.TripErrorCode
import app.theme.ThemeColorTokens
import app.trips.coroutines.TripViewModel
import app.upload.UploadController
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.screens.invoices.models.SerialNumber

@Composable fun SerialNumberExamplesScreen(navController: NavController, viewModel: TripViewModel, uploadController: UploadController, accountId: String, accountName: String, onBack: (TopAppBarState) -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // While a delete is in progress, both top-bar buttons are disabled.
    val isDeleting by viewModel.deletingState.collectAsState()
    val serialNumbers = remember { mutableStateListOf<SerialNumber>() }
    // The list is never shown empty: clearing it leads the next composition to add one blank row
    // again.
    if (serialNumbers.isEmpty()) {
        serialNumbers.add(SerialNumber("", ""))
    }
    val showCloseDialog = remember { mutableStateOf(false) }
    val title = stringResource(R.string.serial_number_examples_title)
    val validationError = remember { mutableStateOf(false) }
    // Save checks the rows and sends them (or hands them back to the purchase being prepared);
    // close asks before dropping what was typed.
    val screenState = TopAppBarState(title, {
        // The validator receives the same validationError state that opens the invalid-number
        // dialog below.
        TextButton(onClick = SerialNumberValidator(serialNumbers, focusManager, accountId, accountName, viewModel, context, uploadController, navController, validationError), enabled = !isDeleting) {
            Text(stringResource(R.string.button_save))
        }
    }, {
        IconButton(onClick = { showCloseDialog.value = true }, enabled = !isDeleting) { Icon(Icons.Filled.Close, contentDescription = null) }
    })
    // Keyed on onBack, so the bar state is handed over when the screen enters or onBack changes,
    // not on every recomposition.
    LaunchedEffect(onBack) { TopAppBarStateEffect(onBack, screenState) }

    // Error titles and messages are looked up by key, and dismissing clears the view model's
    // errors.
    ErrorDialog(
        viewModel.errorKey.value, viewModel.errorCode.value, navController,
        TripErrorCode.LOOKUP::getTitleForKey, TripErrorCode.LOOKUP::getMessageForKey, { viewModel.clearErrors() }
    )
    if (validationError.value) {
        AlertDialog(
            onDismissRequest = { validationError.value = false },
            confirmButton = { TextButton({ validationError.value = false }) { Text(stringResource(R.string.dialog_ok)) } },
            title = { Text(stringResource(R.string.serial_number_invalid_title)) },
            text = { Text(stringResource(R.string.serial_number_invalid_description)) },
        )
    }

    if (viewModel.hasChanges.value) {
        // The flag is reset first so the popping below runs once per reported change rather than
        // on each recomposition.
        viewModel.setHasChanges(false)
        // Pop back until the trip details destination is on top
        while (navController.currentBackStackEntry != null) {
            val route = navController.currentBackStackEntry?.destination?.route
            if (route != null) {
                // If no such route exists, popping goes on until no back stack entry is left.
                if (route.startsWith("tripDetails")) {
                    break
                }
                navController.popBackStack()
            }
        }
    }

    if (showCloseDialog.value) {
        focusManager.clearFocus(false)
        val message = stringResource(R.string.dialog_message_cancel_upload)
        val positiveText = stringResource(R.string.dialog_text_yes)
        val negativeText = stringResource(R.string.dialog_text_no)
        val dismiss: () -> Unit = { showCloseDialog.value = false }
        // The empty onDismissRequest means an outside tap or back press cannot close this dialog;
        // only Yes or No can, and Yes also pops this screen, dropping the typed rows.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = { TextButton({ dismiss(); navController.popBackStack() }) { Text(positiveText) } },
            dismissButton = { TextButton(dismiss) { Text(negativeText) } },
            text = { Text(message) },
        )
    }

    // The 72 dp bottom padding leaves room below the last button.
    LazyColumn(
        modifier = modifier.fillMaxSize(1f).background(MaterialTheme.colorScheme.background, RectangleShape),
        contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 72.dp)
    ) {
        // Each row gets the shared list and its own index, and rows are keyed by position, not by
        // content.
        itemsIndexed(serialNumbers) { index, _ ->
            SerialNumberListComposable(serialNumbers, serialNumbers, focusManager, index)
        }
        item {
            TextButton(onClick = { serialNumbers.clear() }) { Text(stringResource(R.string.clear_list)) }
        }
        item {
            // Opens the examples route after clearing focus.
            TextButton(onClick = { focusManager.clearFocus(); navController.navigate("serialNumberExamples") }) { Text(title) }
        }
    }
}

/**
 * Shows centered help text above a close button that clears focus and returns to the previous
 * destination.
 */
@Composable fun SerialNumberHelpText(navController: NavController, focusManager: FocusManager, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(1f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val helpText = stringResource(R.string.serial_number_examples_help_text)
        Text(
            text = helpText,
            modifier = Modifier.padding(24.dp, 26.dp, 24.dp, 18.dp),
            color = ThemeColorTokens.helpTextColor,
            style = MaterialTheme.typography.bodyMedium
        )
        Button(onClick = { focusManager.clearFocus(); navController.popBackStack() }) { Text(stringResource(R.string.close)) }
    }
}
