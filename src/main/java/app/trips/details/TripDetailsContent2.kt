/*
 * Holds the state for the trip details screen: navigation, trip details, trip ID, an optional
 * documents list, the view model, a loading flag, the app bar callback and a modifier. When
 * invoked, it draws them through tripDetailScreen.
 */
package app.trips.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.trips.coroutines.TripViewModel
import com.meltenor.meltenor.navigation.states.TopAppBarState

class TripDetailsContent2(
    private val navController: NavController,
    private val tripDetails: TripDocumentType,
    private val tripId: String,
    private val documents: List<Any>?,
    private val viewModel: TripViewModel,
    private val isLoading: Boolean,
    private val onTopAppBarState: (TopAppBarState) -> Unit,
    private val modifier: Modifier
) {
    /**
     * Forwards everything in constructor order; documents may be null and is passed on unchanged.
     */
    @Composable
    operator fun invoke() {
        tripDetailScreen(
            navController,
            tripDetails,
            tripId,
            documents,
            viewModel,
            isLoading,
            onTopAppBarState,
            modifier
        )
    }
}
