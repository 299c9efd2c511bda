/*
 * A zero-argument function object whose invoke does nothing and returns Unit.
 */
package app.camera

internal object NoOpCallback : Function0<Unit> {
    override fun invoke() {
    }
}
