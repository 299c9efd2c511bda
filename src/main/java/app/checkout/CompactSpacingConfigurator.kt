/*
 * Pins a constrained element to its parent's start edge and to the parent's top and bottom, each
 * with a 12 dp margin.
 */
package app.checkout

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object CompactSpacingConfigurator : (ConstrainScope) -> Unit {
    override fun invoke(view: ConstrainScope) {
        view.start.linkTo(view.parent.start)
        val extra = view.parent
        view.top.linkTo(extra.top, 12.dp)
        view.bottom.linkTo(extra.bottom, 12.dp)
    }
}
