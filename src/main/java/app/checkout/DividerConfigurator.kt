/*
 * Places a constrained element so that it starts at the end of the reference held in config, and
 * links it to both the parent's top and bottom.
 */
package app.checkout

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class DividerConfigurator(val config: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(view: ConstrainScope) {
        view.start.linkTo(config.end)
        val extra = view.parent
        view.top.linkTo(extra.top)
        view.bottom.linkTo(extra.bottom)
    }
}
