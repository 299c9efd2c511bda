package app.models.refund

/** The refund method a referral reward was paid to (`refund_method_type`). */
enum class RefundMethod(val value: String) {
    CHECK("check"),
    PAYPAL("paypal"),
    CASHAPP("cashapp"),
    VENMO("venmo"),
    DIRECT_DEPOSIT("direct_deposit"),
    EBT("ebt"),
    BITCOIN("bitcoin");

    companion object {
        /** Null for a type the app doesn't know. */
        fun fromValue(value: String?): RefundMethod? = entries.firstOrNull { it.value == value }
    }
}
