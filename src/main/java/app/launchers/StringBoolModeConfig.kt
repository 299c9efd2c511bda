/*
 * Configures a navigation argument by mode: 0 makes it a string with an empty default, and any
 * other value makes it boolean. TYPE_STRING and TYPE_BOOL are the two shared instances.
 */
package app.launchers

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.functions.Function1

class StringBoolModeConfig(private val mode: Int) :
    Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        when (mode) {
            0 -> { builder.type = NavType.StringType; builder.defaultValue = "" }
            else -> { builder.type = NavType.BoolType }
        }
    }
    companion object {
        val TYPE_STRING = StringBoolModeConfig(0)
        val TYPE_BOOL = StringBoolModeConfig(1)
    }
}
