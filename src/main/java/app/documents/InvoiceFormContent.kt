/*
 * Composable that, by the kind code, renders either a primary button that validates and saves
 * serial numbers, or one selectable exit point option. The untyped data, extra, state and holder
 * arguments are cast differently in each branch, so callers must pass the matching types.
 */
package app.documents

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.trips.coroutines.TripViewModel
import com.meltenor.meltenor.network.models.trips.ExitPoint
import com.meltenor.meltenor.screens.invoices.models.SerialNumber

@Composable
fun InvoiceFormContent(
    kind: Int,
    booleanState: MutableState<*>,
    invoiceId: String,
    viewModel: FocusManager,
    labelState: MutableState<*>,
    repository: TripViewModel,
    tripId: String,
    data: Any?,
    extra: Any?,
    state: Any?,
    holder: Any?
) {
    when (kind) {
        // For kind 0, data must be a List<SerialNumber>, extra a Context, state an
        // UploadController and holder a NavController; booleanState's value is cast to Boolean for
        // the button's third argument.
        0 -> PrimaryButton(
            stringResource(2131886149),
            null,
            booleanState.value as Boolean,
            SerialNumberValidator(
                serialNumbers = data as List<SerialNumber>,
                viewModel = viewModel,
                invoiceId = invoiceId,
                vehicleId = tripId,
                repository = repository,
                context = extra as Context,
                formViewModel = state as UploadController,
                navigator = holder as NavController,
                isLoading = labelState as MutableState<Boolean>
            )
        )
        else -> {
            // For other kinds, data must be an ExitPoint and extra an ExitPointType, while state
            // and holder must be MutableStates for the reset action.
            val point = data as ExitPoint
            // Joins the point name and its type label with a comma, so a point named North gives
            // "North, " followed by that type's label.
            val text = point.name + ", " + exitPointTypeLabel(extra as ExitPointType)
            // In this branch booleanState holds the chosen point's id rather than a Boolean, and
            // the option is selected only when that id equals this point's id.
            val selected = booleanState.value == point.id
            ExitPointOption(
                invoiceId,
                text,
                extra,
                ExitPointResetAction(
                    viewModel = viewModel,
                    labelState = labelState,
                    expandedState = booleanState,
                    point = point,
                    sheetState = state as MutableState<*>,
                    repository = repository,
                    tripIdState = holder as MutableState<*>,
                    label = tripId
                ),
                null,
                selected
            )
        }
    }
}
