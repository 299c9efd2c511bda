/*
 * Zero-argument click handler that resets the exit-point picker: after focusManager.p(false) it
 * sets sheetState to false, clears the trip's departureTimeFrame and writes the point's label and
 * the given strings into the other states.
 */
package app.trips.creation

import com.meltenor.meltenor.network.models.trips.ExitPoint
import viewmodels.TripCreationViewModel

class ExitPointClearAction(
    val focusManager: V0.k_2,
    val sheetState: D0.u0_2<Boolean>,
    val expandedState: D0.u0_2<String>,
    val textState: String,
    val initialText: D0.u0_2<String>,
    val point: ExitPoint,
    val viewModel: TripCreationViewModel,
    val idState: D0.u0_2<String>,
    val selectedId: String
) : kotlin.jvm.internal.Lambda<Any>(0), kd.a_2 {
    override fun invoke(): Any {
        focusManager.p(false)

        sheetState.setValue(false)

        // ExitPointRowContent passes its selectedIdState as this expandedState and its defaultText
        // as textState, so this writes defaultText into the row's selected-id state.
        expandedState.setValue(textState.ifEmpty { "" })

        initialText.setValue(point.labelText)

        viewModel.trip.departureTimeFrame = null

        idState.setValue(selectedId)

        return Wc.C_2.a
    }
}
