package app.documents

/**
 * An action that does nothing when invoked.
 */
object NoOpActionA : () -> Unit {
    override fun invoke() {}
}
