/*
 * Dispatches a dismiss or reset to one of three holder types, chosen by an integer code.
 */
package screens.landing

import app.auth.viewmodel.AuthViewModel
import app.trips.coroutines.TripViewModel
import com.meltenor.meltenor.app.ui.ScreenStateHolder

// Runs the action selected by [action] on [target].
internal class LandingActionRunner(
    private val target: Any,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        // Code 0 expects an AuthViewModel, 1 a ScreenStateHolder, and any other value a
        // TripViewModel; a target of the wrong type throws ClassCastException.
        when (action) {
            0 -> (target as AuthViewModel).dismiss()
            1 -> (target as ScreenStateHolder).state.value = ScreenStateHolder.State.Idle
            else -> (target as TripViewModel).dismiss()
        }
    }
}
