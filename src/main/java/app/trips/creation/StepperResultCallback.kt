/*
 * Pops the back stack to the route held in the shared reference, which is read at invocation, and
 * keeps that destination.
 */
package app.trips.creation

import androidx.navigation.NavOptionsBuilder
import kotlin.jvm.internal.Ref

class StepperResultCallback(private val resetFlag: Ref.ObjectRef<String>) : (NavOptionsBuilder) -> Unit {
    override fun invoke(scope: NavOptionsBuilder) {
        scope.popUpTo(resetFlag.element, ResetFlagAction)
    }
}
