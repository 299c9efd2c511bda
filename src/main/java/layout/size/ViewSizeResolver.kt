/*
 * Computes a view's size from its layout params or measured size, minus optional padding, and
 * suspends until the view has one. If size is already known, resolve returns at once. Otherwise it
 * registers a PreDrawListener that retries on each pre-draw and attaches a PreDrawRemover for
 * cancellation. Both of them call removePreDrawListener, so success and cancellation detach the
 * same listener.
 */
package layout.size

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A [SizeResolver] that computes the size from a [View].
 */
interface ViewSizeResolver<out T : View> : SizeResolver {

    /** The view to measure. */
    val view: T

    /** If true, subtract the view's padding from the measured size. */
    val isSubtractPadding: Boolean get() = true

    override suspend fun resolve(): Size = size ?: suspendCancellableCoroutine { continuation ->
        val viewTreeObserver = view.viewTreeObserver
        val preDrawListener = PreDrawListener(this, viewTreeObserver, continuation)
        viewTreeObserver.addOnPreDrawListener(preDrawListener)

        continuation.invokeOnCancellation(PreDrawRemover(this, viewTreeObserver, preDrawListener))
    }

    /**
     * 获取 View 的宽度尺寸
     */
    val width: Dimension?
        get() {
            val params = view.layoutParams
            // Missing layout params give -1, MATCH_PARENT's value, which is not WRAP_CONTENT and
            // never positive after subtracting padding, so the measured width decides.
            val paramWidth = params?.width ?: -1
            val viewWidth = view.width
            val padding = if (isSubtractPadding) view.run { paddingLeft + paddingRight } else 0
            return calculateDimension(paramWidth, viewWidth, padding)
        }

    /**
     * 获取 View 的高度尺寸
     */
    val height: Dimension?
        get() {
            val params = view.layoutParams
            val paramHeight = params?.height ?: -1
            val viewHeight = view.height
            val padding = if (isSubtractPadding) view.run { paddingTop + paddingBottom } else 0
            return calculateDimension(paramHeight, viewHeight, padding)
        }

    /**
     * 计算 View 的布局尺寸
     */
    val size: Size?
        get() {
            // Null if either side is still unknown, which makes resolve keep waiting for a later
            // pre-draw.
            return Size(width ?: return null, height ?: return null)
        }

    /**
     * 移除预绘制监听器
     */
    fun removePreDrawListener(exViewTreeObserver: ViewTreeObserver, exPreDrawListener: ViewTreeObserver.OnPreDrawListener) {
        // Calls on a dead observer throw IllegalStateException, so removal goes through the view's
        // current observer instead.
        if (exViewTreeObserver.isAlive) {
            exViewTreeObserver.removeOnPreDrawListener(exPreDrawListener)
        } else {
            view.viewTreeObserver.removeOnPreDrawListener(exPreDrawListener)
        }
    }

    companion object {

        private fun calculateDimension(paramSize: Int, viewSize: Int, padding: Int): Dimension? {
            // Example: param 200 with padding 20 gives Px(180); param -1 with measured size 0 and
            // padding 20 gives null, since -21 and -20 are not positive.
            return when {
                // 如果是WRAP_CONTENT则返回未知尺寸
                paramSize == WRAP_CONTENT -> Dimension.Undefined
                // 如果有布局参数，则减去边距后返回
                paramSize - padding > 0 -> Dimension.Px(paramSize - padding)
                // 如果View有尺寸，则减去边距后返回
                viewSize - padding > 0 -> Dimension.Px(viewSize - padding)
                // 否则返回空
                else -> null
            }
        }
    }
}
