package com.ixrevan.sns.internal.presentation.screen.preview.ekyc.eid

// Raised when PIN authentication is requested before authentication was started
data class SNSEidStartReadingException(
    val cardPin: String,
    val cardCan: String?,
) : SNSEidException(false, "Authentication is not started") {

    /**
     * Masks the PIN and CAN when printed. A null CAN still shows as null.
     */
    override fun toString(): String =
        "SNSEidStartReadingException(cardPin=***, cardCan=${if (cardCan == null) "null" else "***"})"
}
