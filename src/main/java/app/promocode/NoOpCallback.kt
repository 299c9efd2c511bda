package app.promocode

// Click handler that does nothing; used when the promo code card is not tappable.
internal object NoOpCallback : () -> Unit {
	/**
	 * One shared instance serves every card that is not tappable.
	 */
	override fun invoke() = Unit
}
