/*
 * Trades an Apple identity token for session tokens and reports the result through the
 * AuthViewModel passed in. Tokens go to SessionPrefs, a refusal goes to its error message and
 * response code, and success sets appleSignedIn. It never touches loadingFlow.
 */
package app.auth.viewmodel

import android.util.Log
import app.camera2.parseErrorContent
import app.utils.SessionPrefs
import com.meltenor.meltenor.network.models.auth.VerifyAppleRequest
import logging.logError
import net.quameren.NetworkModule

suspend fun continueWithApple(identityToken: String, email: String,authViewModel: AuthViewModel) {
    try {
        val request = VerifyAppleRequest(code = identityToken)
        val response = NetworkModule.accountsService.verifyApple(email, request)
        if (response.isSuccessful) {
            // Tokens are stored only when both the body and its email are present, and the saved
            // email is the server's, not the argument.
            val token = response.body()
            if (token != null) {
                token.email?.let {
                    Log.d("Token", "Token received")
                    SessionPrefs.save(token.accessToken, "ZTXAccessToken")
                    SessionPrefs.save(token.refreshToken, "ZTXRefreshToken")
                    SessionPrefs.save(it, "ZTXUserEmail")
                    SessionPrefs.save(token.expiresIn, "AccessTokenExpiresIn")
                    SessionPrefs.save(token.tokenType, "ZTXTokenType")
                    SessionPrefs.save(token.newUser, "ZTXNewUser")
                    SessionPrefs.save(System.currentTimeMillis(), "AccessTokenCreationTime")
                }
            }
            // This runs for any successful status, even when nothing was stored.
            authViewModel.clearState()
            authViewModel.appleSignedIn.value = true
        } else {
            Log.e("ContinueWithApple failed", "ContinueWithApple failed")
            val errorBody = response.errorBody()
            // With no error body the message becomes null, and responseCode still gets the HTTP
            // status.
            val errorContent = errorBody?.let { it.parseErrorContent() }
            authViewModel.setErrorMessage(errorContent?.code)
            authViewModel.setResponseCode(response.code())
        }
    } catch (e: Exception) {
        val errorMessageString: String? = e.localizedMessage
        errorMessageString?.let {
            logError(
                Log.e(
                    "ContinueWithApple exception",
                    it,
                )
            )
        }
        // Only the message is set here, so responseCode keeps its last value, -999 after a
        // clearState.
        authViewModel.setErrorMessage(e.message)
    }
}
