/*
 * Factory, reused through INSTANCE, that returns a new MutableState initialised to false, typed as
 * Any.
 */
package app.account.refundmethods

import androidx.compose.runtime.mutableStateOf

internal class FalseStateProvider : Function0<Any> {
    companion object {
        val INSTANCE = FalseStateProvider()
    }

    override fun invoke(): Any {
        return mutableStateOf(false)
    }
}
