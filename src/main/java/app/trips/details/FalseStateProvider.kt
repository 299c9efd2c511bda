/*
 * Produces a fresh mutable Compose state set to false each time it is invoked.
 */
package app.trips.details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object FalseStateProvider : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
