/*
 * Stateless singleton callback; invoking it has no effect and returns Unit.
 */
package app.feature

private object EmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
