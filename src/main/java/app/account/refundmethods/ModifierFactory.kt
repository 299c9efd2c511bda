/*
 * Multi-purpose function object whose branch is picked by kind, with first, second and the
 * argument cast to whatever that branch needs. Kind 0 adds a name field and then a code field to a
 * lazy list. Kind 1 maps the ordinal of its argument to a Float, and any other kind builds a
 * j4.A_2 from the two stored values.
 */
package app.account.refundmethods

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class ModifierFactory(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val scope = value as LazyListScope
            val nameState = first as MutableState<String>
            // The items are added in this order, so the name field always sits above the code
            // field, each bound to its own state.
            scope.item { NameFieldContent(nameState) }
            val codeState = second as MutableState<String>
            scope.item { CodeFieldContent(codeState) }
            Unit
        }
        // Falls back to 1.0 when the transition carries no value
        1 -> when ((value as U.Y_2).ordinal) {
            0 -> (first as U.u0_2).a().a?.a ?: 1.0f
            // Ordinal 1 reads neither stored value and is fixed at 1.0f; any ordinal above 2
            // throws Ie.I_2.
            1 -> 1.0f
            2 -> (second as U.w0_2).a().a?.a ?: 1.0f
            else -> throw Ie.I_2()
        }
        else -> {
            value as D0.U_2
            j4.A_2(first as D0.C1_2, second as j4.e_2)
        }
    }
}
