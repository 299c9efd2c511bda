/*
 * Declares a navigation argument as a string whose default value is empty, so a route may leave it
 * out.
 */
package app.launchers

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.functions.Function1

object EmptyStringConfig : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.defaultValue = ""
    }
}
