package app.account.refundmethods

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Supplies an initially false boolean state.
private object FalseBooleanStateSupplierTwo : () -> MutableState<Boolean> {
    /**
     * Each call returns a new state starting at false.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
