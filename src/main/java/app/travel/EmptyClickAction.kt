/*
 * Singleton click handler with an empty body, for places that require a callback.
 */
package app.travel

object EmptyClickAction : Function0<Unit> {
    override fun invoke() {}
}
