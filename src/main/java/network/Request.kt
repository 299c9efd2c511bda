package network

/**
 * The ByteArray body makes the generated equals and hashCode compare the array by reference, not
 * by content.
 */
data class Request(
    val id: String,
    val description: String = "RUM Request",
    val url: String,
    val headers: Map<String, String>,
    val body: ByteArray,
    val contentType: String = "text/plain;charset=UTF-8",
)
