/*
 * popUpTo builder action that also pops the target destination itself.
 */
package app.launchers

import androidx.navigation.PopUpToBuilder

object EnableFlagAction : (PopUpToBuilder) -> Unit {
    override fun invoke(p1: PopUpToBuilder) {
        p1.inclusive = true
    }
}
