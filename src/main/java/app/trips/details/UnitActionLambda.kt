/*
 * A shared do-nothing action, usable wherever a () -> Unit is required.
 */
package app.trips.details

class UnitActionLambda : () -> Unit {
    companion object { val INSTANCE = UnitActionLambda() }
    override fun invoke() {}
}
