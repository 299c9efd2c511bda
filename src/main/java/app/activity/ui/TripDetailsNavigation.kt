/*
 * Builds a click callback that navigates to the trip details route with the target minus its first
 * 13 characters. A null target does nothing.
 */
package app.activity.ui

import androidx.navigation.NavController
import com.meltenor.meltenor.network.models.activity.ActivityData

@Suppress("SpellCheckingInspection")
fun tripDetailsNavigation(
    info: ActivityData,
    navController: NavController
): () -> Unit {
    return {
        val target = info.target
        if (target != null) {
            // A target shorter than 13 characters leaves an empty segment in the route.
            navController.navigate(
                "tripDetails/${target.drop(13)}/false"
            )
        }
    }
}
