/*
 * One callback class whose action is chosen by kind, with first and second cast to whatever types
 * that branch needs. Kind 0 hides a picker dialog and forwards the picker's k() result to a
 * callback. Kind 1 calls p(false) and sets a boolean state to true. Kind 2 builds a j0.A_2. Any
 * other kind resets a trip view model and then calls s() on a navigation controller.
 */
package app.travel

import androidx.compose.runtime.MutableState
import app.picker.PickerDialogState
import app.trips.coroutines.TripViewModel

@Suppress("FunctionName", "RedundantUnitReturnValue")
internal class ActionDispatcher(private val kind: Int, private val first: Any, private val second: Any) : Function0<Any?> {
    override fun invoke(): Any? {
        // The casts are unchecked against kind, so a kind paired with the wrong argument types
        // fails with ClassCastException.
        when (kind) {
            0 -> {
                val dialogState = first as PickerDialogState
                dialogState.isVisible.value = false
                val ret = dialogState.pickerState.k()
                (second as Function1<Long?, Unit>).invoke(ret)
            }
            1 -> {
                (first as V0.k_2).p(false)
                (second as MutableState<Boolean>).value = true
            }
            2 -> {
                val value = (first as D0.O_2<*>).value as j0.z_2
                val onValueClick = second as j0.O_2
                val currentState = onValueClick.c.f.value as qd.h_2
                // This is the only branch that returns a value other than Unit.
                return j0.A_2(onValueClick, value, h0.c0_2(currentState, value))
            }
            else -> {
                val viewModel = first as TripViewModel
                val navController = second as i4.k_2
                // The view model is reset before s() is called.
                viewModel.reset()
                navController.s()
            }
        }
        return Unit
    }
}
