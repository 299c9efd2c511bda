/*
 * Draws the top app bar for the current navigation route, or draws nothing. A null route, a route
 * starting with "barcode/" or a route in the hidden list gets no bar. For every other route, the
 * title, actions and navigation icon come from the view model's state. The container turns
 * transparent for the listed routes, and all of this goes to the imported header composable.
 */
package app.navigation.graph

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import androidx.compose.ui.Modifier
import app.intercom.ui.ChatSectionHeader as ChatLauncherButton
import app.theme.TopBarBackground
import app.ui.topbar.TopAppBarViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBarContent(navController: NavHostController, viewModel: TopAppBarViewModel) {
    val currentRoute = navController.currentRoute()
    currentRoute?.let {
        if (!currentRoute.startsWith("barcode/")) {
            // Routes that show no top app bar at all
            val hideTopBarScreens = arrayOf(
                "cameraPreview",
                "landing",
                "customerAcquisition",
                "otherCustomerAcquisition",
                "tutorial",
            )
            // Routes whose top app bar has a transparent container
            val transparentTopBarScreens = arrayOf(
                "emailAuthentication",
                "oneTimePassword?email={email}",
                "barcode/{code}",
            )
            // Because let is inline, this return leaves the whole composable.
            if (currentRoute in hideTopBarScreens) {
                return
            }
            val isTransparent = currentRoute in transparentTopBarScreens
            // Reading the state through delegation makes this composable recompose whenever the
            // view model replaces its app bar state.
            val topAppBarState by viewModel.topAppBarState
            val currentTitle = topAppBarState.title
            val currentActions = topAppBarState.actions
            val currentNavigationIcon = topAppBarState.navigationIcon
            val colors = TopAppBarDefaults.topAppBarColors(
                containerColor = if (isTransparent) Color.Transparent else TopBarBackground,
            )
            ChatLauncherButton(
                currentTitle,
                navController,
                colors,
                currentNavigationIcon,
                Modifier,
                currentActions,
            )
        }
    }
}
