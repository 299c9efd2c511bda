package app.status

/** The status of a purchase's required action (ActionRequired.status), as the banners show it. */
enum class TripVerificationStatus(val key: String) {
    PENDING("pending"),
    PENDING_VERIFICATION("pending_verification"),
    NONE("none");

    companion object {
        fun byKey(key: String?): TripVerificationStatus? = entries.firstOrNull { it.key == key }
    }
}
