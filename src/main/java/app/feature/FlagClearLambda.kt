/*
 * Clears a shared boolean state: every caseIndex, unknown ones included, sets state.value to
 * false.
 */
package app.feature

import D0.u0_2

class FlagClearLambda(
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
