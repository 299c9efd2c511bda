/*
 * Does nothing when invoked, filling a required () -> Unit callback slot.
 */
package app.trips.details

object NoOpActionG : () -> Unit {
    override fun invoke(): Unit = Unit
}
