/*
 * Fills the activity LazyColumn in a fixed order: a trip card when a current trip exists,
 * otherwise the trip-creation card, then the footer row, then one item per activity.
 */
package app.activity.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController
import com.meltenor.meltenor.network.models.activity.ActivityData

// Activity list content lambda
class ActivityListContentLambda(
    private val trip: ActivityData?,
    private val activities: List<ActivityData>,
    private val navController: NavController
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (trip != null) {
            scope.item { ActivityTripCardLambda(trip, navController).Content() }
        } else {
            scope.item { TripCreationContentLambda(navController).Content() }
        }

        scope.item { ActivityTopBarLambda(navController).Content() }

        // Activities start at list position 2, so three activities give five items in all.
        scope.items(activities.size) { index ->
            ActivityItemContentLambda(index, activities, navController).Content()
        }
    }
}
