package app.verification

/**
 * The identity-verification state of the profile, read from its travel_documents_status.
 */
enum class VerificationStatus(val value: String) {
    VERIFIED("verified"),
    NOT_VERIFIED("missing"),
    IN_PROGRESS("pending"),
    DECLINED("declined");

    companion object {
        val map: Map<String, VerificationStatus> = entries.associateBy { it.value }
    }
}
