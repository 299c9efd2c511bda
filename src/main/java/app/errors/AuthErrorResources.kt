package app.errors

import app.core.support.AesGcmKeyParser

/**
 * The auth error table (network.errors.AuthErrors: error key → dialog title and message), which
 * stands merged into AesGcmKeyParser. parse throws IllegalArgumentException for a key the table lacks.
 */
object AuthErrorResources {
    fun parse(key: String): Int = AesGcmKeyParser.authErrorIndex(key)
    fun titleRes(error: Int): Int = AesGcmKeyParser.primaryTextRes(error)
    fun messageRes(error: Int): Int = AesGcmKeyParser.secondaryTextRes(error)
}
