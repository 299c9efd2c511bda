package app.trips.creation

/**
 * Accepts any string and drops it, where a string callback is required.
 */
object IgnoreStringAction : (String) -> Unit {
    override fun invoke(value: String) {
        // Typed input is ignored
    }
}
