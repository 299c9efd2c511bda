/*
 * Defines a singleton function object that always returns 0.8.
 */
package app.trips.creation

object AlphaProvider : () -> Float {
    override fun invoke(): Float {
        return 0.8f
    }
}
