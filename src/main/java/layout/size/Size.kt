/*
 * Pairs a width and height Dimension; UNDEFINED marks both sides as unbounded.
 */
package layout.size

data class Size(
    val width: Dimension,
    val height: Dimension
) {

    override fun toString(): String = "Size(width=$width, height=$height)"

    companion object {
        val UNDEFINED = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
