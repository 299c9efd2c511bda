/*
 * Singleton callback that does nothing when invoked and returns Unit.
 */
package app.trips.details

object EmptyAction4: Function0<Unit> {
    override fun invoke() {}
}
