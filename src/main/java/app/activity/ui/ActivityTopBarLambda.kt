/*
 * Wraps ActivityFooter as a list item; the list places it right after the trip card or the
 * trip-creation card.
 */
package app.activity.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

class ActivityTopBarLambda(private val navController: NavController) {
    @Composable
    fun Content() {
        ActivityFooter(navController)
    }
}
