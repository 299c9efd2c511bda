package app.account.refundmethods

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.navigation.graph.NavigateToTripCreation
import app.navigation.graph.currentRoute
import app.trips.AddTripButton

/** The scaffold's floating button: on the trips list only, it opens trip creation. */
@Composable
fun TripDateHandler(navController: NavHostController) {
    if (navController.currentRoute() == "trips") AddTripButton.show(onClick = NavigateToTripCreation(navController))
}
