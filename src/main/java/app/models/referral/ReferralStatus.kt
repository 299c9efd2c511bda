package app.models.referral

/** A referral's `status` as the server sends it. */
enum class ReferralStatus(val value: String) {
    INVITED("invited"),
    REFERRED("referred"),
    PENDING_PAYMENT("pending_payment"),
    PAID("paid"),
    EXPIRED("expired");

    companion object {
        /** Null for a status the app doesn't know. */
        val byValue: Map<String?, ReferralStatus> = entries.associateBy { it.value }
    }
}
