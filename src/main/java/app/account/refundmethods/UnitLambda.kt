package app.account.refundmethods

// A no-op () -> Unit lambda.
private object UnitLambda : () -> Unit {
    /**
     * A singleton, so every use shares one instance with nothing captured.
     */
    override fun invoke() = Unit
}
