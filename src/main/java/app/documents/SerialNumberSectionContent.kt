package app.documents

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.trips.coroutines.TripViewModel
import app.upload.UploadController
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
    // Only the names change here. The scrollState callback becomes onBack, and title and
    // subtitle become accountId and accountName.
    SerialNumberExamplesScreen(
        navController = state,
        viewModel = actionHandler,
        uploadController = viewModel,
        accountId = title,
        accountName = subtitle,
        onBack = scrollState,
        modifier = modifier
    )
}
