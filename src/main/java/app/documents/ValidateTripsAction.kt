/*
 * Navigation option that pops the back stack down to the trips destination, keeping trips itself.
 */
package app.documents

import androidx.navigation.NavOptionsBuilder

object ValidateTripsAction : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.popUpTo("trips")
    }
}
