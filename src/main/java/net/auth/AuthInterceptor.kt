package net.auth

import core.KeystoreProvider
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptors merged into one class and chosen by kind; NetworkModule uses kind 0, the session
 * guard. It is the outermost interceptor, so it sees the IOException("unauthorized_401") that
 * NetworkStatusInterceptor makes of a 401: the server refused the bearer token, and the stored
 * access token is dropped, so the app counts the user as signed out rather than sending the dead
 * token again. The refresh token stays. Any other kind passes the call on unchanged.
 */
class AuthInterceptor(private val kind: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (kind != 0) return chain.proceed(chain.request())
        try {
            return chain.proceed(chain.request())
        } catch (e: IOException) {
            if (e.message == "unauthorized_401") {
                KeystoreProvider.securePreferences.edit().remove("ZTXAccessToken").apply()
            }
            throw e
        }
    }
}
