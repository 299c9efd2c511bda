/*
 * Function object taking no arguments whose invocation does nothing and returns Unit.
 */
package app.promocodes

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
