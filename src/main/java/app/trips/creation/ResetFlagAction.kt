/*
 * Configures popUpTo as non-inclusive, so the target destination stays on the back stack.
 */
package app.trips.creation

import androidx.navigation.PopUpToBuilder

object ResetFlagAction : (PopUpToBuilder) -> Unit {
    override fun invoke(scope: PopUpToBuilder) {
        scope.inclusive = false
    }
}
