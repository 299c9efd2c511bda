/*
 * Lets any SegmentBoundaryFinder be used where the platform expects android.text.SegmentFinder, by
 * forwarding each of the four calls to the wrapped finder with offset and result unchanged.
 */
package app.text.segment

import android.text.SegmentFinder

class SegmentFinderAdapter(val finder: SegmentBoundaryFinder) : SegmentFinder() {
	override fun nextEndBoundary(offset: Int): Int {
		return finder.nextEndBoundary(offset)
	}

	override fun nextStartBoundary(offset: Int): Int {
		return finder.nextStartBoundary(offset)
	}

	override fun previousEndBoundary(offset: Int): Int {
		return finder.previousEndBoundary(offset)
	}

	override fun previousStartBoundary(offset: Int): Int {
		return finder.previousStartBoundary(offset)
	}
}
