/*
 * A shared zero-argument factory that returns a new MutableState holding false on each call,
 * compared by structural equality.
 */
package app.trips.creation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

object FalseStateFactory2 : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
         return mutableStateOf(false, structuralEqualityPolicy())
    }
}
