/*
 * A shared zero-argument callback that does nothing when invoked.
 */
package app.documents

object NoOpAction6 : Function0<Unit> {
    override fun invoke() {
    }
}
