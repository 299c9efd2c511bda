/*
 * Runs one of two actions chosen by mode: 0 calls target with argument as a String, and any other
 * value clears the trip update and then pops the navigation back stack.
 */
package app.kyc.ui

import androidx.navigation.NavController
import app.trips.coroutines.TripViewModel
import kotlin.jvm.internal.Lambda

class DualActionRunner(
    val mode: Int,
    val target: Any,
    val argument: Any,
) : Lambda<Unit>(
    0,
), Function0<Unit> {
    override fun invoke() {
        if (this@DualActionRunner.mode == 0) {
            (this@DualActionRunner.target as Function1<String, Any?>).invoke(this@DualActionRunner.argument as String)
            return
        }
        (this@DualActionRunner.target as TripViewModel).clearTripUpdate()
        (this@DualActionRunner.argument as NavController).popBackStack()
    }
}
