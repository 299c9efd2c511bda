package app.account

import androidx.navigation.NavController
import com.meltenor.meltenor.navigation.states.TopAppBarState

/**
 * Configures the top app bar for the account screen.
 *
 * @param title 頂部應用欄的標題，由外部傳入
 */
suspend fun AccountScreenEffect(
    title: String,
    setTopBarState: (TopAppBarState) -> Unit, navController: NavController,
) {
    // Builds a new state on each call. The app bar shows the chat launcher rather than a back
    // button.
    setTopBarState(
        TopAppBarState(
            title = title,
            actions = { AccountAppBarContent(navController = navController) },
        )
    )
}
