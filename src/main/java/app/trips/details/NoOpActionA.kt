package app.trips.details

// Simple no-op action
object NoOpActionA : () -> Unit { override fun invoke() {} }
