/*
 * Sets a navigation argument's type to boolean, for use as the builder block of an argument
 * declaration.
 */
package app.launchers

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.functions.Function1

object BoolTypeConfig : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.BoolType
    }
}
