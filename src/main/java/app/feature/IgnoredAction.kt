/*
 * Singleton no-argument function that does nothing and returns Unit when called.
 */
package app.feature

private object IgnoredAction : () -> Unit {
    override fun invoke() {
    }
}
