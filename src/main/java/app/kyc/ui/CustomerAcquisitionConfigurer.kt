/*
 * Sets navigation options that pop the back stack up to the graph's start destination, keeping
 * that destination itself, and turn off restoring saved state.
 */
package app.kyc.ui

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

class CustomerAcquisitionConfigurer(private val client: NavController) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo(
            client.graph.findStartDestination().id,
        )
        options.restoreState = false
    }
}
