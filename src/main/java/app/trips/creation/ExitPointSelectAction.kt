/*
 * Click handler for a chosen exit point. After focusManager.p(false) it sets sheetState to false
 * and writes the point's identifier to expandedState and its label to selectedExitPointState. It
 * then nulls the trip's departureTimeFrame.
 */
package app.trips.creation

import com.meltenor.meltenor.network.models.trips.ExitPoint
import viewmodels.TripCreationViewModel

class ExitPointSelectAction(
    val focusManager: V0.k_2,
    val sheetState: D0.u0_2<Boolean>,
    val expandedState: D0.u0_2<String>,
    val point: ExitPoint,
    val selectedExitPointState: D0.u0_2<String>,
    val viewModel: TripCreationViewModel
) : kotlin.jvm.internal.Lambda<Any>(0), kd.a_2 {
    override fun invoke(): Any {
        focusManager.p(false)

        sheetState.setValue(false)

        expandedState.setValue(point.exitPointIdentifier)

        selectedExitPointState.setValue(point.labelText)

        viewModel.trip.departureTimeFrame = null

        return Wc.C_2.a
    }
}
