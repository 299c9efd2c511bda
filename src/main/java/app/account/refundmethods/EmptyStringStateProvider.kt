/*
 * Factory, reused through INSTANCE, that builds a new MutableState holding "" on every call, so
 * separate callers never share one state.
 */
package app.account.refundmethods

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class EmptyStringStateProvider : Function0<MutableState<String>> {
    companion object {
        val INSTANCE = EmptyStringStateProvider()
    }

    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
