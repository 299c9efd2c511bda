/*
 * Shared do-nothing handler, used as the click action for unrecognised required-action types.
 */
package app.documents

object NoOpActionThree : () -> Unit {
    override fun invoke() = Unit
}
