package layout.size

import android.view.View

/**
 * A [ViewSizeResolver] implementation that computes the size from a [View].
 *
 * @param view The view to measure.
 * @param subtractPadding If true, subtract the view's padding from the measured size.
 */
data class ViewSize<out T : View>(
    override val view: T,
    private val subtractPadding: Boolean,
) : ViewSizeResolver<T> {

    /**
     * Overrides the interface default of true with the constructor flag.
     */
    override val isSubtractPadding get() = subtractPadding
}
