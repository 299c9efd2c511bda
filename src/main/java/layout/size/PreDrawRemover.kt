/*
 * Cancellation handler that unregisters the pre-draw listener, so a cancelled size request leaves
 * nothing attached to the view tree.
 */
package layout.size

import android.view.ViewTreeObserver

class PreDrawRemover(
    private val resolver: ViewSizeResolver<*>,
    private val viewTreeObserver: ViewTreeObserver,
    private val preDrawListener: ViewTreeObserver.OnPreDrawListener
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        resolver.removePreDrawListener(viewTreeObserver, preDrawListener)
    }
}
