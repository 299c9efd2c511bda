package app.account.refundmethods

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Captures a boolean result for state initialization inside remember.
private class BooleanStateSupplier(private val result: Boolean) : () -> MutableState<Boolean> {
    /**
     * The initial value is fixed when this supplier is constructed.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(result)
}
