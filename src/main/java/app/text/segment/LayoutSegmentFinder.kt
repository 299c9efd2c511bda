/*
 * Answers both boundary primitives by passing the layout, the text, its full length and the offset
 * to helper calls.
 */
package app.text.segment

class LayoutSegmentFinder(val text: CharSequence, val layout: G1.c_2) : AbstractSegmentFinder() {
	override fun followingBoundary(offset: Int) = d_2.a(layout, text, text.length, offset)

	override fun precedingBoundary(offset: Int) = c_2.a(layout, text, text.length, offset)
}
