package app.status

/**
 * The "status" values of PromoCodeData: available to the user, activated on a trip, used by a
 * closed trip, or past its expiry date.
 */
enum class PromoCodeStatus(val value: String) {
    AVAILABLE("available"),
    ACTIVATED("activated"),
    USED("used"),
    EXPIRED("expired");

    companion object {
        /** Null for a value the app does not know. */
        fun fromValue(value: String?): PromoCodeStatus? = entries.firstOrNull { it.value == value }
    }
}
