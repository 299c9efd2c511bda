/*
 * Content of an exposed dropdown box: a text field showing label's value and anchored to the box,
 * followed by an ExposedDropdownMenu whose open state is enabled's value. Its items come from
 * DropdownMenuItems, which receives the same label, options and enabled holders that ToggleContent
 * passed in. Options is passed on as the Ref itself, so the array is read later, not here.
 */
package app.account.refundmethods

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import actions.ComposeActions
import com.meltenor.meltenor.screens.common.components.AppTextField
import kotlin.jvm.internal.Ref
import resources.stringRes
import theme.ThemeColors

class FormInputContent(
    val enabled: MutableState<Boolean>,
    val label: MutableState<String>,
    val options: Ref.ObjectRef<Array<String>>,
) : Function3<ExposedDropdownMenuBoxScope, Composer, Int, Unit> {
    override fun invoke(scope: ExposedDropdownMenuBoxScope, composer: Composer, p2: Int) {
        // When the caller left the scope bits (mask 14) at zero, the scope is compared here, and 4
        // is ORed in if it changed or 2 if it did not; bits the caller supplied are kept as they
        // are.
        val changed = if ((p2 and 14) == 0) p2 or (if (composer.changed(scope)) 4 else 2) else p2
        if (changed and 91 != 18 || !composer.skipping) {
            val selection = label
            val text = selection.value
            val hint = stringRes(composer, 2131886911)
            // menuAnchor marks the field as the anchor that the menu is positioned against, and
            // fillMaxWidth(1f) stretches it across the box.
            val fieldModifier = scope.menuAnchor(true).fillMaxWidth(1f)
            val trailingIcon = RefundComposableSingletons.dropdownIcon
            AppTextField(
                text,
                hint,
                IgnoreTextChange,
                fieldModifier,
                false,
                true,
                false,
                true,
                null,
                null,
                null,
                null,
                null,
                trailingIcon,
                composer,
                12804480,
                3072,
                8000,
            )
            val expandedState = enabled
            val expanded = expandedState.value
            val menuColor = ThemeColors.dropdownBackground
            // Passing true sizes the menu to match the anchor field's width.
            val menuModifier = scope.exposedDropdownSize(Modifier, true)
            composer.startReplaceableGroup(-1890936988)
            val stateChanged = composer.changed(expandedState)
            var onDismiss = composer.rememberedValue()
            // The callback is rebuilt when a different expandedState holder arrives and reused
            // otherwise, so it keeps its identity across recompositions.
            if (stateChanged || onDismiss === Composer.Empty) {
                onDismiss = ComposeActions(expandedState, 3)
                composer.updateRememberedValue(onDismiss)
            }
            val dismissAction = onDismiss as Function0<Unit>
            composer.endReplaceableGroup()
            // The last flag argument moves the scope bits into the next slot: with changed at 4,
            // (4 shl 3) and 0x70 gives 32, and ORing 6 gives 38.
            scope.ExposedDropdownMenu(
                expanded,
                dismissAction,
                menuModifier,
                null,
                false,
                null,
                menuColor,
                0.dp,
                0.dp,
                null,
                composableLambda(
                    key = 1122378101,
                    composer = composer,
                    tracked = true,
                    block = DropdownMenuItems(0, selection, options, expandedState),
                ),
                composer,
                1572864,
                6 or ((changed shl 3) and 0x70),
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
