/*
 * Builds start and end queries from two primitives: a start must have a later boundary, and an end
 * must have an earlier one. For example, with boundaries 0, 1 and 2 in "ab", nextStartBoundary(1)
 * gives DONE because following(2) is DONE.
 */
package app.text.segment

/** An abstract [SegmentBoundaryFinder] built on [followingBoundary] and [precedingBoundary]. */
abstract class AbstractSegmentFinder : SegmentBoundaryFinder {
	abstract fun followingBoundary(offset: Int): Int

	abstract fun precedingBoundary(offset: Int): Int

	override fun nextStartBoundary(offset: Int): Int {
		val a = followingBoundary(offset)
		if (a == DONE) {
			return DONE
		} else if (followingBoundary(a) == DONE) {
			return DONE
		}
		return a
	}

	override fun previousStartBoundary(offset: Int) = precedingBoundary(offset)

	override fun nextEndBoundary(offset: Int) = followingBoundary(offset)

	override fun previousEndBoundary(offset: Int): Int {
		val a = precedingBoundary(offset)
		if (a == DONE) {
			return DONE
		} else if (precedingBoundary(a) == DONE) {
			return DONE
		}
		return a
	}

	companion object {
		const val DONE: Int = -1
	}
}
