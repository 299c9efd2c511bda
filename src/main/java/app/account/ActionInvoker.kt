/*
 * Runs one zero-argument action on target, picked by caseId; target must have the type its case
 * casts to.
 */
package app.account

import androidx.navigation.NavController
import app.disposal.Disposable
import app.print.PrintPresenter
import app.scroll.ScrollingNode
import app.text.CancelListener

class ActionInvoker(private val caseId: Int, private val target: Any) : Function0<Any?> {
    override fun invoke(): Any? {
        when (caseId) {
        0 -> {
    (target as NavController).popBackStack()
        }
        // Only case 1 and case 3 return a value; the other cases return Unit.
        1 -> return (target as ScrollingNode).scrollState.position.intValue.toFloat()
        2 -> {
    (target as CancelListener).onCancel()
        }
        3 -> {
    val presenter = target as PrintPresenter
        presenter.pending = null
        presenter.update()
    return true
        }
        else -> {
    (target as Disposable).dispose()
        }
        }
        return Unit
    }
}
