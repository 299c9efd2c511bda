/*
 * Does nothing when invoked; used as the click action for unrecognised document cards.
 */
package app.travel

object NoOpAction: () -> Unit {
    override fun invoke() {
        // No operation
    }
}
