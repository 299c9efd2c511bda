/*
 * Factory, reused through one instance, that returns a new MutableState<Boolean> set to false,
 * typed as Any.
 */
package app.account.refundmethods

import androidx.compose.runtime.mutableStateOf

internal class FalseStateFactory2 : () -> Any {
    companion object {
        val instance = FalseStateFactory2()
    }

    override fun invoke(): Any {
        return mutableStateOf(false)
    }
}
