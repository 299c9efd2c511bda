package models

/**
 * The "status" values of NotificationData.
 */
enum class NotificationStatus(val value: String) {
    READ("read"),
    UNREAD("unread");

    companion object {
        /** Null for a value the app does not know. */
        fun fromValue(value: String?): NotificationStatus? = entries.firstOrNull { it.value == value }
    }
}
