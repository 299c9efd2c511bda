/*
 * Passes the profile view model's screen state to AppHost. The delegated read recomposes this
 * content whenever that state changes.
 */
package app.navigation.graph

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.navigation.NavHostController
import app.profile.ProfileViewModel

@Composable
fun ScreenHostContent(navController: NavHostController, profileViewModel: ProfileViewModel) {
    val value by profileViewModel.screenState
    AppHost(
        navController = navController,
        screenState = value
    )
}
