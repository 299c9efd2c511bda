/*
 * An action that does nothing when invoked.
 */
package screens.landing

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
