// Stand-in for the monitoring SDK's navigation predicate that tracks every destination as a view.
package destinations

import androidx.navigation.NavDestination

class AcceptAllDestinations {
    fun accept(destination: NavDestination): Boolean = true

    /** The view name of a destination: its route. */
    fun getViewName(destination: NavDestination): String? = destination.route
}
