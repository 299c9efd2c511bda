/*
 * Makes a popUpTo step save the state of the popped destinations.
 */
package app.account

import androidx.navigation.PopUpToBuilder

object EnableFlagLambda : Function1<PopUpToBuilder, Unit> {
    override fun invoke(it: PopUpToBuilder) {
        it.saveState = true
    }
}
