package app.documents

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.trips.coroutines.TripViewModel
import com.meltenor.meltenor.navigation.states.TopAppBarState

@Composable
fun SerialNumberSectionContent(
    state: NavController,
    actionHandler: TripViewModel,
    viewModel: UploadController,
    title: String,
    subtitle: String,
    scrollState: (TopAppBarState) -> Unit,
    modifier: Modifier
) {
    // Only the names change here. The scrollState callback becomes serialNumberExampleImageUrl,
    // and title and subtitle become the screen title and description.
    SerialNumberExamplesScreen(
        trips = state,
        repository = actionHandler,
        viewModel = viewModel,
        screenTitle = title,
        screenDescription = subtitle,
        serialNumberExampleImageUrl = scrollState,
        modifier = modifier
    )
}
