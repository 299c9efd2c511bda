/*
 * Callback singleton that ignores invocation and returns Unit every time.
 */
package app.feature

private object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
