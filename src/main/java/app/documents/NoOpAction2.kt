package app.documents

/**
 * Does nothing; ActionRequiredItem uses it as the confirm action while its dialog is hidden.
 */
object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
