/*
 * Writes a fixed value to a boolean state: caseIndex 0 stores false, any other stores true.
 */
package app.feature

import androidx.compose.runtime.MutableState

class FlagToggleLambda(
    private val state: MutableState<Boolean>,
    private val caseIndex: Int
) : Function0<Unit> {
    override fun invoke() {
        when (caseIndex) {
            0 -> { state.value = false }
            else -> { state.value = true }
        }
    }
}
