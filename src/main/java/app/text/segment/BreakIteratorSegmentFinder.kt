/*
 * Character boundaries come from a BreakIterator that is given text.toString() once at
 * construction, so later changes to a mutable CharSequence are not seen.
 */
package app.text.segment

import java.text.BreakIterator

class BreakIteratorSegmentFinder(text: CharSequence) : AbstractSegmentFinder() {
	val iterator: BreakIterator = BreakIterator.getCharacterInstance().also { it.setText(text.toString()) }

	override fun followingBoundary(offset: Int) = iterator.following(offset)

	override fun precedingBoundary(offset: Int) = iterator.preceding(offset)
}
