/*
 * Object factory that returns a new MutableState holding an empty string on every call.
 */
package app.account.refundmethods

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Creates an empty string state.
private object EmptyStringStateFactoryTwo : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
