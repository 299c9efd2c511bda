/*
 * Singleton callback that does nothing when invoked and returns Unit.
 */
package app.trips.details

object EmptyUnitAction : Function0<Unit> {
    override fun invoke() {
    }
}
