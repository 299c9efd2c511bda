package app.documents

/**
 * Does nothing; ActionRequiredItem stores it as the callback for types other than passport and
 * travel permit.
 */
object NoOpSecondaryAction : () -> Unit {
    override fun invoke() {}
}
