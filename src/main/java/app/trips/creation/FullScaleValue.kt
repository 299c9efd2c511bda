/*
 * Zero-argument function object that returns the constant 1.0f on every call.
 */
package app.trips.creation

object FullScaleValue : Function0<Float> {
    override fun invoke(): Float {
        return 1.0f
    }
}
