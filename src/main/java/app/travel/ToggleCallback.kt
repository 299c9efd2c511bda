/*
 * Checked-change callback that stores the value in a BooleanRef, then forwards it to the optional
 * callback when that callback is present.
 */
package app.travel

import kotlin.jvm.internal.Ref

class ToggleCallback(private val state: Ref.BooleanRef, private val bottomSheetCallback: ((Boolean) -> Unit)?) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        state.element = checked
        bottomSheetCallback?.invoke(checked)
    }
}
