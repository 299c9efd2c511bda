/*
 * Composable content for one exit point. It renders a SelectableListItem titled with the city and
 * icon label and marks it selected when selectedIdState holds this point's identifier. Tapping the
 * item runs ExitPointSelectAction.
 */
package app.trips.creation

import com.meltenor.meltenor.network.models.trips.ExitPoint
import listitems.ListItemIcon
import listitems.SelectableListItem
import viewmodels.TripCreationViewModel

class ExitPointItemContent(
    val point: ExitPoint,
    val resources: ListItemIcon,
    val selectedIdState: D0.u0_2<String>,
    val screenTag: String,
    val focusManager: V0.k_2,
    val expandedState: D0.u0_2<Boolean>,
    val departureState: D0.u0_2<String>,
    val viewModel: TripCreationViewModel
) : kotlin.jvm.internal.Lambda<Any>(3), kd.q_2 {
    override fun invoke(itemScope: Any?, composerArg: Any?, changed: Any?): Any {
        val composer = composerArg as D0.m_2
        // The body is skipped only when changed masked with 0x51 equals 16 (0x10 or 0x12 do, 0x11
        // gives 17 and does not) and composer.u() is true; then only composer.w() is called and no
        // item is emitted.
        if ((((changed as Number).toInt() and 0x51) == 16) && composer.u()) {
            composer.w()
        } else {
            val formattedTitle = "${point.cityName}, ${iconLabel(resources, composer)}"

            val isSelectedExitPoint = selectedIdState.value == point.exitPointIdentifier

            // A click writes this point's identifier into selectedIdState, so isSelectedExitPoint
            // becomes true for this row on the next composition.
            val onSuccessNavigation = ExitPointSelectAction(
                focusManager, expandedState, selectedIdState, point, departureState, viewModel
            )

            SelectableListItem(
                screenTag,
                formattedTitle,
                resources,
                onSuccessNavigation,
                null,
                isSelectedExitPoint,
                composer,
                0
            )
        }
        return Wc.C_2.a
    }
}
