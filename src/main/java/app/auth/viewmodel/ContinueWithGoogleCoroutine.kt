/*
 * Trades a Google ID token for session tokens on behalf of the AuthViewModel passed in. It
 * brackets the network call with loadingFlow true then false, stores the tokens, and sets
 * googleSignedIn on success or the error fields on failure.
 */
package app.auth.viewmodel

import android.util.Log
import app.camera2.parseErrorContent
import app.utils.SessionPrefs
import com.meltenor.meltenor.network.models.auth.VerifyGoogleRequest
import logging.logError
import net.quameren.NetworkModule

suspend fun continueWithGoogle(authViewModel: AuthViewModel, idToken: String, email: String, userEmail: String) {
    authViewModel.loadingFlow.emit(true)
    try {
        val request = VerifyGoogleRequest(code = idToken)
        val response = NetworkModule.accountsService.verifyGoogle(email, request)
        // Loading is cleared as soon as a response arrives, whatever its status; the catch clears
        // it when the call throws.
        authViewModel.loadingFlow.emit(false)
        if (response.isSuccessful) {
            response.body()?.let { token ->
                Log.d("Token", "Token received")
                SessionPrefs.save(token.accessToken, "ZTXAccessToken")
                SessionPrefs.save(token.refreshToken, "ZTXRefreshToken")
                // The stored email is userEmail, while the request is keyed by the separate email
                // argument.
                SessionPrefs.save(userEmail, "ZTXUserEmail")
                SessionPrefs.save(token.expiresIn, "AccessTokenExpiresIn")
                SessionPrefs.save(token.tokenType, "ZTXTokenType")
                SessionPrefs.save(token.newUser, "ZTXNewUser")
                SessionPrefs.save(System.currentTimeMillis(), "AccessTokenCreationTime")
            }
            authViewModel.clearState()
            // This is set for any successful status, even with an empty body and nothing saved.
            authViewModel.googleSignedIn.value = true
        } else {
            val errorBody = response.errorBody()
            val errorContent = errorBody?.let { it.parseErrorContent() }
            authViewModel.setErrorMessage(errorContent?.code)
            authViewModel.setResponseCode(response.code())
        }
    } catch (e: Exception) {
        authViewModel.loadingFlow.emit(false)
        val errorMessageString: String? = e.localizedMessage
        errorMessageString?.let {
            logError(
                Log.e(
                    "ContinueWithGoogle exception",
                    it,
                )
            )
        }
        // A thrown exception leaves responseCode untouched.
        authViewModel.setErrorMessage(e.message)
    }
}
