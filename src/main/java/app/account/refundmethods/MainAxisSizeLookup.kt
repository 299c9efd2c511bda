/*
 * Returns the precomputed size stored at the child's index, ignoring the measurable and the
 * cross-axis size.
 */
package app.account.refundmethods

import androidx.compose.ui.layout.IntrinsicMeasurable

class MainAxisSizeLookup(private val sizes: IntArray) : (IntrinsicMeasurable, Int, Int) -> Int {
    override fun invoke(measurable: IntrinsicMeasurable, index: Int, crossAxisSize: Int): Int = sizes[index]
}
