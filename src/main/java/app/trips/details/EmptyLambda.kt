/*
 * A singleton callback that does nothing when invoked; one instance serves all callers.
 */
package app.trips.details

object EmptyLambda : () -> Unit {
    override fun invoke() = Unit
}
