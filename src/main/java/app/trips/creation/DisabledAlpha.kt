/*
 * Supplies a fixed alpha of 0.8 through a no-argument function object.
 */
package app.trips.creation

object DisabledAlpha : () -> Float {
    override fun invoke(): Float = 0.8f
}
