/*
 * Pop-up option setter that asks for popped destinations' state to be saved.
 */
package app.travel

import androidx.navigation.PopUpToBuilder

object EnableFlagSetter : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.saveState = true
    }
}
