/*
 * Each call returns a new MutableState holding an empty string; with structural equality, writing
 * an equal string triggers no recomposition.
 */
package app.account.refundmethods

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

object EmptyStringProvider : Function0<MutableState<String>> {

    override fun invoke() = mutableStateOf("", structuralEqualityPolicy())
}
