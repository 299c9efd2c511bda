/*
 * Zero-argument function object that returns the constant 0.2f on every call.
 */
package app.trips.creation

object DefaultFraction : Function0<Float> {
    override fun invoke(): Float {
        return 0.2f
    }
}
