/*
 * A shared no-argument callback that does nothing when it is invoked.
 */
package app.documents

object EmptyUnitLambda : () -> Unit {
    override fun invoke() {
    }

}
