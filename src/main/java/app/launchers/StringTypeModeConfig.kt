/*
 * Configures a string navigation argument by mode: mode 0 also marks it nullable, and any other
 * value leaves nullability at the builder's default.
 */
package app.launchers

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.functions.Function1

class StringTypeModeConfig(private val mode: Int) :
    Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        when (mode) {
            0 -> { builder.type = NavType.StringType; builder.nullable = true }
            else -> { builder.type = NavType.StringType }
        }
    }
    /**
     * TYPE_STRING holds mode 0, the nullable form, and TYPE_STRING_NULLABLE holds mode 1, which
     * does not set nullable.
     */
    companion object {
        val TYPE_STRING = StringTypeModeConfig(0)
        val TYPE_STRING_NULLABLE = StringTypeModeConfig(1)
    }
}
