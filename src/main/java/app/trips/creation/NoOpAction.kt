/*
 * Zero-argument action that does nothing and returns Unit when called.
 */
package app.trips.creation

object NoOpAction : Function0<Unit> {
    override fun invoke() {
        return
    }
}
