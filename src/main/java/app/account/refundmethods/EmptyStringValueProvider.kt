/*
 * Factory, reused through INSTANCE, that returns a fresh MutableState initialised to "" each time
 * it is called, so no two callers share it.
 */
package app.account.refundmethods

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class EmptyStringValueProvider : Function0<MutableState<String>> {
    companion object {
        val INSTANCE = EmptyStringValueProvider()
    }

    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
