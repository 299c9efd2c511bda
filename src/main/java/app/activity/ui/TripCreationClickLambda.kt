/*
 * Click action that navigates to the tripCreation route; the trip-creation card uses it.
 */
package app.activity.ui

import androidx.navigation.NavController

// Trip creation click lambda
class TripCreationClickLambda(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate("tripCreation")
    }
}
