/*
 * Marks a navigation argument as boolean when applied to a NavArgumentBuilder.
 */
package app.launchers

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object BoolTypeSetter : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.BoolType
    }
}
