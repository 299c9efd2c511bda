/*
 * Zero-argument callback whose kind picks the action: 0 pops a NavController back stack, 1 calls
 * perform on an ActionHandler, and any other kind returns an iterator over an Iterable target.
 */
package app.travel

import androidx.navigation.NavController
import app.actions.ActionHandler

class DispatchAction(
    private val target: Any?,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 ->
                run {
                    (target as NavController).popBackStack()
                }

            1 ->
                run {
                    val button = target as ActionHandler
                    button.perform()
                }

            else ->
                run {
                    val collection = target as Iterable<*>
                    return collection.iterator()
                }
        }
        // Kinds 0 and 1 return Unit, and the results of popBackStack and perform are dropped.
        return Unit
    }
}
