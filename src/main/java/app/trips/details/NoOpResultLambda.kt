/*
 * A shared one-argument callback that ignores its input and returns null.
 */
package app.trips.details

object NoOpResultLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
