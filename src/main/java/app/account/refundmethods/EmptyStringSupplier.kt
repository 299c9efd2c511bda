/*
 * Returns a new MutableState starting at an empty string on every call; structurally equal writes
 * do not notify observers.
 */
package app.account.refundmethods

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

object EmptyStringSupplier : Function0<MutableState<String>> {

    override fun invoke() = mutableStateOf("", structuralEqualityPolicy())
}
