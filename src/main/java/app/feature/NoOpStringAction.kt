/*
 * Accepts a String and discards it; invoking has no effect.
 */
package app.feature

internal object NoOpStringAction : (String) -> Unit {
    override fun invoke(name: String) {
    }
}
