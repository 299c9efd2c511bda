/*
 * A shared no-argument action that does nothing when invoked.
 */
package app.trips.details

object EmptyAction3 : () -> Unit {
    override fun invoke() {}
}
