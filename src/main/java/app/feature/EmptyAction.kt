/*
 * Shared no-argument callback whose invoke does nothing and returns Unit.
 */
package app.feature

private object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
