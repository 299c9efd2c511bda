/*
 * Kind 0 sets the held state to false and returns Unit; any other kind returns the state's value
 * cast to z0.h_2, and the cast throws if the value is not one.
 */
package app.account.refundmethods

import androidx.compose.runtime.MutableState

class ResetStateAction(
    private val state: MutableState<Any?>,
    private val kind: Int
) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            state.value = false
            Unit
        }
        else -> state.value as z0.h_2
    }
}
