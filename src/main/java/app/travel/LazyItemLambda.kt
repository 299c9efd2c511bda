/*
 * One-argument lambda whose kind selects its job. Kind 0 indexes a list and returns null, kind 1
 * passes a Uri, or Uri.EMPTY for null, to a callback, kind 2 wraps a ReleasableResource in an
 * EffectDisposer, and any other kind stores a string into a MutableState.
 */
package app.travel

import android.net.Uri
import androidx.compose.runtime.MutableState

class LazyItemLambda(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val listRef = target as List<*>
                val index = arg as Int
                listRef[index]
                // Used as a lazy-list content-type function, this gives every item the same null
                // type, although the indexing still throws on an out-of-range index.
                null
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val callbackRef = target as (Uri) -> Unit
                val uri = arg as Uri? ?: Uri.EMPTY
                callbackRef(uri)
            }
            2 -> {
                EffectDisposer(target as ReleasableResource, 1)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val stateRef = target as MutableState<String>
                val value = arg as String
                stateRef.value = value
                Unit
            }
        }
    }
}
