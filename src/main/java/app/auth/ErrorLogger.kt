package app.auth

import com.meltenor.meltenor.network.models.Token
import utils.SecureStorage

object ErrorLogger {
    /** Stores a refreshed token pair for [email] under the keys sign-in writes, with a new creation time. */
    fun saveToken(email: String, token: Token) = SecureStorage.run {
        save(token.accessToken, "ZTXAccessToken")
        save(token.refreshToken, "ZTXRefreshToken")
        save(email, "ZTXUserEmail")
        save(token.expiresIn, "AccessTokenExpiresIn")
        save(token.tokenType, "ZTXTokenType")
        save(System.currentTimeMillis(), "AccessTokenCreationTime")
    }
}
