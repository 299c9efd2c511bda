/*
 * A () -> Unit callback whose invoke does nothing, for required slots.
 */
package app.documents

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
