/*
 * Function object with an empty invoke, for callers that need a () -> Unit.
 */
package app.travel

object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
