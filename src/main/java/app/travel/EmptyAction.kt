/*
 * Shared no-argument action whose invocation does nothing at all.
 */
package app.travel

object EmptyAction: () -> Unit {
    override fun invoke() {
        // No operation
    }
}
