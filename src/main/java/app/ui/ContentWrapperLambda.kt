/*
 * Adapts a three-argument composable callback into one call to FieldDecorator.decorate. The call
 * passes the inner content it receives along with the label, flags, optional slot contents and
 * styling values captured at construction. The change bitmask is completed first, so the group can
 * be skipped when nothing changed.
 */
package app.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation

class ContentWrapperLambda(
    val params: DecorationParams,
    val textStyle: VisualTransformation,
    val colors: Shape,
    val shape: MutableInteractionSource,
    val label: String,
    val leadingContent: Function2<Composer, Int, Unit>?,
    val trailingContent: Function2<Composer, Int, Unit>?,
    val supportingContent: Function2<Composer, Int, Unit>?,
    val overlineContent: Function2<Composer, Int, Unit>?,
    val prefixContent: Function2<Composer, Int, Unit>?,
    val suffixContent: Function2<Composer, Int, Unit>?,
    val containerContent: Function2<Composer, Int, Unit>?,
    val enabled: Boolean,
    val focusable: Boolean,
    val fillWidth: Boolean,
) : kotlin.jvm.internal.Lambda<Unit>(3),
    Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {
    override fun invoke(
        communal: Function2<Composer, Int, Unit>,
        composer: Composer,
        flag: Int,
    ) {
        // Records whether the inner content changed when the caller did not say so.
        val updatedFlag = if ((flag and 6) == 0) {
            // Value 4 marks the content instance as changed, and value 2 marks it as unchanged.
            flag or (if (composer.changedInstance(communal)) 4 else 2)
        } else {
            flag
        }
        val flags = 0x13 and updatedFlag
        // Example: flag 0x10 with unchanged content becomes 0x12, which masks to 0x12, so a
        // skipping composer jumps to the group end. Changed content gives 0x14, which masks to
        // 0x10, and decorate runs.
        if (flags == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Shifting left by 3 and masking with 0x70 moves the content's change bits into the
            // slot of decorate's second argument; updatedFlag 4 becomes 32.
            FieldDecorator.decorate(
                label,
                communal,
                enabled,
                focusable,
                textStyle,
                shape,
                fillWidth,
                leadingContent,
                trailingContent,
                supportingContent,
                overlineContent,
                prefixContent,
                suffixContent,
                containerContent,
                colors,
                params,
                null,
                null,
                composer,
                0x70 and (updatedFlag shl 0x3),
                100663296,
                196608
            )
        }
    }
}
