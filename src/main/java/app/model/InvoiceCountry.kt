package app.model

/**
 * The style of an activity card, by the activity's type, in the order showBillingSection's
 * branches expect: accent, highlight, alert, no card (the current trip has its own card), and
 * the default style for any other type.
 */
enum class InvoiceCountry(val type: String?) {
    PROFILE("CARD_PROFILE_INCOMPLETE"),
    REFUND_METHOD("CARD_REFUND_METHOD_MISSING"),
    TRAVEL_DOCUMENTS("CARD_TRAVEL_DOCUMENTS_MISSING"),
    TRIP("CARD_TRIP_CURRENT"),
    HELP(null);

    companion object {
        /** Null for a type the app does not know. */
        fun fromType(type: String?): InvoiceCountry? = entries.firstOrNull { it.type != null && it.type == type }
    }
}
