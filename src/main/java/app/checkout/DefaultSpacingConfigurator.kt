/*
 * Pins a constrained element to its parent's end edge and links it to both the parent's top and
 * bottom with no margin.
 */
package app.checkout

import androidx.constraintlayout.compose.ConstrainScope

object DefaultSpacingConfigurator : (ConstrainScope) -> Unit {
    override fun invoke(view: ConstrainScope) {
        view.end.linkTo(view.parent.end)
        val extra = view.parent
        view.top.linkTo(extra.top)
        view.bottom.linkTo(extra.bottom)
    }
}
