package app.trips.details

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.MutableWindowInsets
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude

@OptIn(ExperimentalLayoutApi::class)
class TagDispatchLambda(
    private val tag: Int,
    private val target: Any,
    private val payload: Any
) : (Any?) -> Any? {
    /**
     * The tag decides the meaning of the argument: 0 treats it as a list index, and any other
     * value treats it as window insets.
     */
    override fun invoke(arg0: Any?): Any? =
        when (tag) {
            // Content type of a list item: always none
            0 -> {
                // A non-Number argument or an index outside payload throws here, even though the
                // looked-up item is discarded.
                val idx = (arg0 as Number).toInt()
                (payload as List<*>)[idx]
                (target as NullResultLambda2).javaClass
                null
            }
            // Keeps the insets that are left after the consumed ones are taken away
            else -> {
                val cell = arg0 as WindowInsets
                (target as MutableWindowInsets).insets = (payload as WindowInsets).exclude(cell)
                Unit
            }
        }
}
