/*
 * Wraps a fixed Float in a no-argument function that returns it on every call.
 */
package app.trips.creation

class ConstantFloatProvider(
    private val value: Float
) : () -> Float {
    override fun invoke(): Float {
        return value
    }
}
