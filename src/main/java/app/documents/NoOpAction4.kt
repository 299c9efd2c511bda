/*
 * Shared do-nothing click handler, a single object reused wherever no action applies.
 */
package app.documents

object NoOpAction4 : () -> Unit {
    override fun invoke() = Unit
}
