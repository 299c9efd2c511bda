/*
 * One-argument callback switched by kind. Kind 0 stores the typed number in the target state and a
 * subtitle resolved from it in the source state. Kind 1 maps a U.Y_2 ordinal to a float. Other
 * kinds index into the source list.
 */
package app.travel

import androidx.compose.runtime.MutableState
import app.utils.IconResolver

class ValueMapLambda(
    private val kind: Int,
    private val target: Any?,
    private val source: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                val number = value as String
                @Suppress("UNCHECKED_CAST")
                val docNumber = target as MutableState<String>
                @Suppress("UNCHECKED_CAST")
                val firstActive = source as MutableState<String>
                docNumber.value = number
                // The subtitle is worked out again from each new number, so both states change on
                // every call.
                val type = IconResolver.resolveSubtitle(number)
                firstActive.value = type
                Unit
            }

            1 -> {
                // Value for the state's ordinal; 1 when no data is set.
                when ((value as U.Y_2).ordinal) {
                    0 -> (target as U.u0_2).a().d?.a ?: 1.0.toFloat()
                    1 -> 1.0.toFloat()
                    // Ordinal 1 always gives 1.0, and ordinals 0 and 2 read from target and
                    // source. Any higher ordinal throws.
                    2 -> (source as U.w0_2).a().d?.a ?: 1.0.toFloat()
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                // The item at the index is read; the result is always null.
                (source as List<*>)[(value as Number).toInt()]
                target!!
                null
            }
        }
}
