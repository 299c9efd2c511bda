/*
 * Provides a reusable callback that does nothing when invoked.
 */
package app.emptystate

internal object NoOpLambda : () -> Unit {
    override fun invoke() = Unit
}
