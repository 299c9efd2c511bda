// Stand-in for the identity-verification SDK's token-expiration callback (served only from its vendor's repository).
package com.ixrevan.sns.core.data.listener

interface TokenExpirationHandler {
    /** A new access token for the running verification. */
    fun onTokenExpired(): String?
}
