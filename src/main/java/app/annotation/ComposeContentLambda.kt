/*
 * Renders composable content chosen by an integer kind, with deps read as whatever type that kind
 * expects.
 */
package app.annotation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.meltenor.meltenor.screens.annotation.PathState

class ComposeContentLambda(
    private val kind: Int,
    private val deps: Any?
) {
    @Composable
    operator fun invoke() {
        // Kind 0 reads a State of path states, 1 calls the composable held in a State, others call
        // deps itself; a deps of the wrong type throws ClassCastException.
        when (kind) {
            0 -> AddPathItem(
                paths = (deps as State<List<PathState>>).value
            )
            1 -> {
                val state = deps as State<@Composable () -> Unit>
                state.value()
            }
            else -> {
                val content = deps as @Composable () -> Unit
                content()
            }
        }
    }
}
