/*
 * An action that does nothing when invoked.
 */
package screens.landing

internal object DefaultAction : () -> Unit {
    override fun invoke() {}
}
