/*
 * Lazy-list item holding an exposed dropdown box that fills the width; the box's expanded flag is
 * enabled's value, and its content is a FormInputContent built over the same enabled, label and
 * options holders.
 */
package app.account.refundmethods

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Ref

class ToggleContent(
    val enabled: MutableState<Boolean>,
    val label: MutableState<String>,
    val options: Ref.ObjectRef<Array<String>>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, p2: Int) {
        if (p2 and 81 != 16 || !composer.skipping) {
            val expandedState = enabled
            // Reading enabled here recomposes the box when the menu opens or closes.
            val expanded = expandedState.value
            composer.startReplaceableGroup(-470640418)
            val stateChanged = composer.changed(expandedState)
            var onExpandedChange = composer.rememberedValue()
            // The expanded-change callback is rebuilt only for a different enabled holder or an
            // empty slot, so the instance stays stable otherwise.
            if (stateChanged || onExpandedChange === Composer.Empty) {
                onExpandedChange = ExpandedChangeAction(expandedState, 0)
                composer.updateRememberedValue(onExpandedChange)
            }
            val expandedChange = onExpandedChange as Function1<Boolean, Unit>
            composer.endReplaceableGroup()
            val boxModifier = Modifier.fillMaxWidth(1f)
            // The same holders flow on to FormInputContent and then to DropdownMenuItems, so all
            // three levels refer to one shared state.
            ExposedDropdownMenuBox(
                expanded,
                expandedChange,
                boxModifier,
                composableLambda(
                    key = -1828282313,
                    composer = composer,
                    tracked = true,
                    block = FormInputContent(expandedState, label, options),
                ),
                composer,
                3456,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
