/*
 * Zero-argument action that does nothing and returns Unit when called.
 */
package app.trips.creation

object NoOpUnitAction : Function0<Unit> {
    override fun invoke() {
        return
    }
}
