/*
 * Holds the add-trip icon as a reusable composable lambda for AddTripButton.
 */
package app.trips

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object TripComposables {
    val addTripIconContent: @Composable () -> Unit = {
        Icon(painterResource(2131232486), "Add Trip Button")
    }
}
