/*
 * Waits through a view's pre-draw passes until the resolver can report a size. Then it unregisters
 * itself and resumes the suspended caller with that size, at most once.
 */
package layout.size

import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * 预绘制监听器（View绘制前执行）
 */
class PreDrawListener(
    private val resolver: ViewSizeResolver<*>,
    private val viewTreeObserver: ViewTreeObserver,
    private val continuation: CancellableContinuation<Size>
) : ViewTreeObserver.OnPreDrawListener {

    private var resumed = false

    override fun onPreDraw(): Boolean {
        val size = resolver.size ?: return true

        resolver.removePreDrawListener(viewTreeObserver, this)

        // Guards against a second resume if another pre-draw arrives before the removal takes
        // effect.
        if (!resumed) {
            resumed = true
            continuation.resume(size)
        }

        return true
    }
}
