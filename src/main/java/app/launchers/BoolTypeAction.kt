/*
 * Argument builder action that declares a navigation argument as Boolean.
 */
package app.launchers

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object BoolTypeAction : (NavArgumentBuilder) -> Unit {
    override fun invoke(p1: NavArgumentBuilder) {
        p1.type = NavType.BoolType
    }
}
