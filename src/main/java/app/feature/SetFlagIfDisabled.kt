/*
 * Sets flagState to true only while yesEnabled is false; otherwise invoking leaves flagState
 * unchanged.
 */
package app.feature

import app.flags.FlagStateHolder

private class SetFlagIfDisabled(
    private val yesEnabled: Boolean,
    private val viewModel: FlagStateHolder
) : () -> Unit {
    override fun invoke() {
        if (!yesEnabled) viewModel.flagState.value = true
    }
}
