/*
 * Does nothing when invoked, filling a required () -> Unit callback slot.
 */
package app.trips.details

object NoOpActionD : () -> Unit {
    override fun invoke(): Unit = Unit
}
