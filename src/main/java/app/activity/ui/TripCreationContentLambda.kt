/*
 * Shown in the list's first slot when no current trip exists; a tap on the EmptyStateSurface opens
 * trip creation.
 */
package app.activity.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.emptystate.EmptyStateSurface

// TripCreationSurface composable content
class TripCreationContentLambda(private val navController: NavController) {
    @Composable
    fun Content() {
        EmptyStateSurface(Modifier, TripCreationClickLambda(navController))
    }
}
