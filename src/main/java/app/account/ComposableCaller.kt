/*
 * Calls one of three composables picked by caseId, casting the stored arguments to the types each
 * one needs.
 */
package app.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.state.Drawable
import app.ui.Render
import app.ui.Spec

class ComposableCaller(
    private val caseId: Int,
    private val first: Any,
    private val second: Any?,
    private val third: Any?,
) {
    /**
     * Stores content second and modifier third, matching the else branch, which passes them to
     * Render in swapped order.
     */
    constructor(spec: Spec, modifier: Modifier, content: @Composable () -> Unit) : this(2, spec, content, modifier)

    @Composable
fun invokeCompose() {
        when (caseId) {
        0 -> UserHeader(first as String, second as String, third as Modifier)
        1 -> (first as Drawable).draw(second, third as @Composable () -> Unit)
        else -> Render(first as Spec, third as Modifier, second as @Composable () -> Unit)
        }
    }
}
