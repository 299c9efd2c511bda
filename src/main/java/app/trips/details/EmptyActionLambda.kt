/*
 * A shared no-op callback for places that need a () -> Unit.
 */
package app.trips.details

object EmptyActionLambda : () -> Unit {
    override fun invoke() = Unit
}
