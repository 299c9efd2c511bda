/*
 * Each call wraps the given finder in a new SegmentFinderAdapter.
 */
package app.text.segment

import android.text.SegmentFinder

object SegmentFinderFactory {
    fun createSegmentFinder(finder: SegmentBoundaryFinder): SegmentFinder {
        return SegmentFinderAdapter(finder)
    }
}
