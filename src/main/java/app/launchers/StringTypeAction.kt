/*
 * Argument builder action that declares a navigation argument as String-typed.
 */
package app.launchers

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object StringTypeAction : (NavArgumentBuilder) -> Unit {
    override fun invoke(p1: NavArgumentBuilder) {
        p1.type = NavType.StringType
    }
}
