/*
 * Click handler that selects an exit point. After focusManager.p(false) and setting sheetState to
 * false, it stores the point's identifier and label, nulls the trip's departureTimeFrame and sets
 * tripIdState to tripId.
 */
package app.trips.creation

import com.meltenor.meltenor.network.models.trips.ExitPoint
import viewmodels.TripCreationViewModel

class ExitPointResetAction(
    val focusManager: V0.k_2,
    val sheetState: D0.u0_2<Boolean>,
    val expandedState: D0.u0_2<String>,
    val point: ExitPoint,
    val labelState: D0.u0_2<String>,
    val viewModel: TripCreationViewModel,
    val tripIdState: D0.u0_2<String>,
    val tripId: String
) : kotlin.jvm.internal.Lambda<Any>(0), kd.a_2 {
    override fun invoke(): Any {
        focusManager.p(false)

        sheetState.setValue(false)

        // expandedState gets the identifier and labelState gets the display label.
        expandedState.setValue(point.exitPointIdentifier)

        labelState.setValue(point.labelText)

        viewModel.trip.departureTimeFrame = null

        tripIdState.setValue(tripId)

        return Wc.C_2.a
    }
}
