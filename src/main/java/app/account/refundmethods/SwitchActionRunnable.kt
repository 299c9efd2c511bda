/*
 * No-argument action chosen by switchingField. Mode 0 clears ProfileViewModel errors, and mode 1
 * runs a CallbackSwitchHolder's callback. Any other mode stores 6 into a MutableState<Int>. Only
 * mode 1 returns true; the others return Unit.
 */
package app.account.refundmethods

import androidx.compose.runtime.MutableState
import app.interaction.CallbackSwitchHolder
import app.profile.ProfileViewModel

internal class SwitchActionRunnable(
    private val target: Any,
    private val switchingField: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (switchingField) {
            0 -> {
                target as ProfileViewModel
                target.clearErrors()
                Unit
            }
            1 -> {
                target as CallbackSwitchHolder
                target.callback.invoke()
                // true is returned whatever the callback did.
                true
            }
            else -> {
                // The cast is unchecked, so a MutableState of another type only fails once its
                // value is read as Int.
                @Suppress("UNCHECKED_CAST")
                target as MutableState<Int>
                target.value = 6
                Unit
            }
        }
    }
}
