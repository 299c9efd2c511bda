/*
 * Kind 0 flips the held Boolean state and ignores its argument. Any other kind reads the list
 * element at the given index and returns null, and an index outside the list throws
 * IndexOutOfBoundsException.
 */
package app.account.refundmethods

import androidx.compose.runtime.MutableState

class ToggleOrIndexHandler(
    private val target: Any,
    private val kind: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val boolState = target as MutableState<Boolean>
            boolState.value = !boolState.value
            Unit
        }
        else -> {
            (target as List<*>).get((value as Number).toInt())
            null
        }
    }
}
