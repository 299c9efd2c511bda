/*
 * Configures a navigation argument as boolean, the same setup as BoolTypeConfig.
 */
package app.launchers

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.functions.Function1

object BoolTypeConfigAlt : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.BoolType
    }
}
