/*
 * Four boundary lookups around an offset; this package's implementations return -1 when no
 * boundary exists.
 */
package app.text.segment

interface SegmentBoundaryFinder {
	fun nextEndBoundary(offset: Int): Int

	fun nextStartBoundary(offset: Int): Int

	fun previousEndBoundary(offset: Int): Int

	fun previousStartBoundary(offset: Int): Int
}
