/*
 * A single shared zero-argument callback whose invoke does nothing.
 */
package app.travel

object NoOpAction3 : () -> Unit {
    override fun invoke() {}
}
