/*
 * A shared no-argument callback whose invoke does nothing when called.
 */
package app.travel

object EmptyAction2 : Function0<Unit> {
    override fun invoke() {}
}
