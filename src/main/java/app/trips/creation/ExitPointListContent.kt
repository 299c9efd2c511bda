/*
 * Adds the exit-point step's rows to a lazy list in one of two modes, chosen by
 * countryViewModel.showsSearchResults. In search mode it lists combinedExitPoints under a header,
 * with a placeholder row when that list is empty. Otherwise it shows the selected exit point first
 * and then the remaining regular exit points. Both modes then add an other-options header, the
 * other-exit-point option and the action button, and outside search mode the other exit points
 * follow without the selected one. Every row receives the same mutable states and view models.
 */
package app.trips.creation

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.navigation.NavigationController
import app.trips.coroutines.ExitPointsViewModel
import app.trips.coroutines.TripViewModel
import app.ui.common.ExitPointType
import com.meltenor.meltenor.network.models.trips.ExitPoint

fun LazyListScope.ExitPointListContent(
    countryViewModel: ExitPointsViewModel,
    selectedExitPoint: ExitPoint?,
    exitPoints: List<ExitPoint>,
    otherExitPoints: List<ExitPoint>,
    exitPointIdState: MutableState<String>,
    tripViewModel: NavigationController,
    showHeaderState: MutableState<Boolean>,
    departureCountryState: MutableState<String>,
    stepperViewModel: TripViewModel,
    selectedExitPointId: String,
    exitPointNameState: MutableState<String>,
    exitPointSubtitle: String,
    navigationController: NavController,
    tripStepTitle: String,
    tripStepSubtitle: String
) {
    // The flag is read once here and again near the end, where it decides whether other exit
    // points are appended.
    val showsSearchResults = countryViewModel.showsSearchResults.value
    if (showsSearchResults) {
        item(content = ExitPointListComposables.searchResultsHeader)
        val combinedExitPoints = countryViewModel.combinedExitPoints.value
        // An empty result still gets the header plus the placeholder, and the loop below then adds
        // nothing.
        if (combinedExitPoints.isEmpty()) {
            item(content = ExitPointListComposables.emptySearchResults)
        }

        combinedExitPoints.forEach { exitPoint ->
            val labelText = if (exitPoint.getTags() != null) {
                // Example: name "Port A" with tags "north" gives "Port A (north)", and null tags
                // give the name alone.
                exitPoint.getName() + " (" + exitPoint.getTags() + ")"
            } else {
                exitPoint.getName()
            }
            // The raw value from getType is mapped through ExitPointType.fromValue before it is
            // passed to the row.
            val exitPointType = ExitPointType.fromValue(exitPoint.getType())

            // The label and type are computed outside the item lambda, once per list build, and
            // the lambda captures them.
            item {
                SearchResultItem(
                    exitPoint,
                    exitPointType,
                    exitPointIdState,
                    labelText,
                    tripViewModel,
                    showHeaderState,
                    departureCountryState,
                    stepperViewModel
                )
            }
        }
    } else {
        // The selected header and row appear only when a selected exit point is passed in; null
        // skips both.
        if (selectedExitPoint != null) {
            item(content = ExitPointListComposables.selectedExitPointHeader)
            val selectedExitPointType = ExitPointType.fromValue(selectedExitPoint.getType())
            item {
                SelectedExitPointItem(
                    exitPointIdState,
                    showHeaderState,
                    departureCountryState,
                    exitPointNameState,
                    tripViewModel,
                    selectedExitPoint,
                    selectedExitPointId,
                    exitPointSubtitle,
                    selectedExitPointType,
                    stepperViewModel
                )
            }
        }

        // This list only decides whether the header appears, and the loop below filters the rows
        // themselves by identifier. Example: if exitPoints holds only the selected point, no
        // header is added.
        val freshEntries = exitPoints.filter { it != selectedExitPoint }
        if (freshEntries.isNotEmpty()) {
            item(content = ExitPointListComposables.exitPointsHeader)
        }
        exitPoints.forEach { exitPoint ->
            if (exitPoint.getExitPointIdentifier() != selectedExitPointId) {
                val labelText = if (exitPoint.getTags() != null) {
                    exitPoint.getName() + " (" + exitPoint.getTags() + ")"
                } else {
                    exitPoint.getName()
                }
                val exitPointType = ExitPointType.fromValue(exitPoint.getType())

                item {
                    ExitPointItem(
                        exitPoint = exitPoint,
                        exitPointType = exitPointType,
                        exitPointIdState = exitPointIdState,
                        sectionTitle = labelText,
                        tripViewModel = tripViewModel,
                        isSelectedState = showHeaderState,
                        departureCountryState = departureCountryState,
                        stepperViewModel = stepperViewModel,
                        exitPointNameState = exitPointNameState,
                        exitPointSubtitle = exitPointSubtitle
                    )
                }
            }
        }
    }

    // This header and the two items after it are added in both modes.
    item(content = ExitPointListComposables.otherOptionsHeader)

    item {
        OtherExitPointOption(showHeaderState, tripViewModel, navigationController)
    }

    item {
        // The button gets exitPointNameState under the departureCountryState parameter, and the
        // step title and subtitle as its name and subtitle.
        ExitPointActionButton(
            exitPointIdState = exitPointIdState,
            tripViewModel = tripViewModel,
            isSelectedState = showHeaderState,
            stepperViewModel = stepperViewModel,
            departureCountryState = exitPointNameState,
            exitPointName = tripStepTitle,
            exitPointSubtitle = tripStepSubtitle
        )
    }

    // Other exit points are only listed outside the search results
    if (!countryViewModel.showsSearchResults.value) {
        // Filtering by equality with selectedExitPoint keeps the selected point from being listed
        // twice; a null selection removes nothing.
        otherExitPoints.filter { it != selectedExitPoint }.forEach { exitPoint ->
            val labelText = if (exitPoint.getTags() != null) {
                exitPoint.getName() + " (" + exitPoint.getTags() + ")"
            } else {
                exitPoint.getName()
            }
            val exitPointType = ExitPointType.fromValue(exitPoint.getType())

            item {
                ExitPointItem(
                    exitPoint = exitPoint,
                    exitPointType = exitPointType,
                    exitPointIdState = exitPointIdState,
                    sectionTitle = labelText,
                    tripViewModel = tripViewModel,
                    isSelectedState = showHeaderState,
                    departureCountryState = departureCountryState,
                    stepperViewModel = stepperViewModel,
                    exitPointNameState = exitPointNameState,
                    exitPointSubtitle = exitPointSubtitle
                )
            }
        }
    }
}
