/*
 * A shared callback that takes no arguments and does nothing.
 */
package app.trips.details

object NoOpAction3 : () -> Unit {
    override fun invoke() { }
}
