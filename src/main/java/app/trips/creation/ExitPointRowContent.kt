/*
 * Composable row for an exit point type, titled by formatExitPointType applied to typeName and
 * subtitled with the icon label; tapping runs ExitPointClearAction built from this row's states.
 */
package app.trips.creation

import com.meltenor.meltenor.network.models.trips.ExitPoint
import listitems.ListItemIcon
import listitems.SelectableListItem
import trips.formatExitPointType
import viewmodels.TripCreationViewModel

class ExitPointRowContent(
    val selectedIdState: D0.u0_2<String>,
    val expandedState: D0.u0_2<Boolean>,
    val labelState: D0.u0_2<String>,
    val textState: D0.u0_2<String>,
    val focusManager: V0.k_2,
    val point: ExitPoint,
    val defaultText: String,
    val secondaryText: String,
    val resources: ListItemIcon,
    val viewModel: TripCreationViewModel
) : kotlin.jvm.internal.Lambda<Any>(3), kd.q_2 {
    override fun invoke(itemScope: Any?, composerArg: Any?, changed: Any?): Any {
        val composer = composerArg as D0.m_2
        // This uses the same skip rule as ExitPointItemContent: it calls only composer.w() when
        // changed & 0x51 == 16 and composer.u() is true.
        if ((((changed as Number).toInt() and 0x51) == 16) && composer.u()) {
            composer.w()
        } else {
            val formattedTitle =
                formatExitPointType(point.typeName)

            val subtitle = iconLabel(resources, composer)

            // The row also shows as selected while selectedIdState holds an empty string.
            val isSelectedExitPoint =
                selectedIdState.value == point.exitPointIdentifier || selectedIdState.value == ""

            // Arguments map by position: expandedState becomes the action's sheetState,
            // selectedIdState its expandedState, defaultText its textState, labelState its
            // initialText, textState its idState and secondaryText its selectedId.
            val midRowAction =
                ExitPointClearAction(
                    focusManager, expandedState, selectedIdState, defaultText, labelState, point,
                    viewModel, textState, secondaryText
                )

            SelectableListItem(
                formattedTitle,
                subtitle,
                resources,
                midRowAction,
                null,
                isSelectedExitPoint,
                composer,
                0
            )
        }
        return Wc.C_2.a
    }
}
