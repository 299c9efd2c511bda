/*
 * Mirrors an integer flag into two Boolean states: sync treats nonzero as enabled and writes both
 * only when stateFlag differs.
 */
package app.auth.emailverification

import androidx.compose.runtime.MutableState

internal class ContinueEmailStateSync(
    private val enabledFlag: Int,
    private val stateFlag: MutableState<Boolean>,
    private val targetState: MutableState<Boolean>
) {
    fun sync() {
        val enabled = enabledFlag != 0
        if (enabled != stateFlag.value) {
            targetState.value = enabled
            stateFlag.value = enabled
        }
    }
}
