/*
 * Marks a popUpTo as inclusive, so the target entry itself is also popped.
 */
package screens.landing

import androidx.navigation.PopUpToBuilder

internal object EnableFlagAction : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
