package layout.size

/**
 * Closed hierarchy: a dimension is either unbounded or a positive pixel count.
 */
sealed class Dimension {

    // An unbounded dimension, e.g. one whose layout parameter is WRAP_CONTENT.
    object Undefined: Dimension() {
        override fun toString(): String = "Dimension.Undefined"
    }

    data class Px(val px: Int): Dimension() {

        init {
            // Zero or negative sizes are rejected with IllegalArgumentException, so any Px holds
            // at least one pixel.
            require(px > 0) { "px must be > 0." }
        }

        override fun toString(): String = px.toString()
    }
}
