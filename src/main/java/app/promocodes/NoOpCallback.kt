/*
 * Singleton callback that does nothing when called, and fits any () -> Unit parameter.
 */
package app.promocodes

object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
