/*
 * Same argument setup as EmptyStringConfig: string type with an empty default, which makes the
 * argument optional in the route.
 */
package app.launchers

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.functions.Function1

object EmptyStringConfigAlt : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.defaultValue = ""
    }
}
