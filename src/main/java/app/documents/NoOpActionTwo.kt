/*
 * Shared do-nothing click handler, one object reused instead of creating empty lambdas.
 */
package app.documents

object NoOpActionTwo : () -> Unit {
    override fun invoke() = Unit
}
