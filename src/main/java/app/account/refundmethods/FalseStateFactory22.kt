/*
 * Factory, shared through one instance, that creates a fresh MutableState holding false on each
 * call, returned as Any.
 */
package app.account.refundmethods

import androidx.compose.runtime.mutableStateOf

internal class FalseStateFactory22 : () -> Any {
    companion object {
        val instance = FalseStateFactory22()
    }

    override fun invoke(): Any {
        return mutableStateOf(false)
    }
}
