/*
 * A () -> Unit whose invoke does nothing, for callbacks needing no action.
 */
package app.documents

object NoOpAction5 : () -> Unit {
    override fun invoke() {
    }
}
