/*
 * Resets a shared boolean state: all three branches, including the fallback, write false to
 * state.value.
 */
package app.feature

import D0.u0_2

class FlagResetLambda(
    private val state: u0_2<Boolean>,
    private val caseIndex: Int
) : Function0<Unit> {
    override fun invoke() {
        when (caseIndex) {
            0 -> { state.value = false }
            1 -> { state.value = false }
            else -> { state.value = false }
        }
        Unit
    }
}
