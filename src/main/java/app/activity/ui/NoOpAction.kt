/*
 * A private zero-argument function object whose invoke does nothing and returns Unit.
 */
package app.activity.ui

private object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
