/*
 * Checks a mailed sign-in code against the server for AuthViewModel.verifyEmailLink, which reads
 * verifyingFlow right after this returns to decide isCodeInvalid. That is why every path ends by
 * setting verifyingFlow: false on success, true on a refusal or exception. loadingFlow is raised
 * before the call and lowered once it answers or throws.
 */
package app.auth.viewmodel

import android.util.Log
import app.camera2.parseErrorContent
import app.utils.SessionPrefs
import com.meltenor.meltenor.network.models.auth.VerifyEmailRequest
import logging.logError
import net.quameren.NetworkModule

suspend fun verifyOtpCode(authViewModel: AuthViewModel,code: String, email: String,sessionToken: String) {
    authViewModel.loadingFlow.emit(true)
    try {
        val request = VerifyEmailRequest(
            code = code,
            email = email,
        )
        val response =
            NetworkModule.accountsService.verifyEmail(sessionToken, request)
        authViewModel.loadingFlow.emit(false)
        if (response.isSuccessful) {
            response.body()?.let { token ->
                Log.d("Token", "Token received")
                SessionPrefs.save(token.accessToken, "ZTXAccessToken")
                SessionPrefs.save(token.refreshToken, "ZTXRefreshToken")
                // The email saved is the one the code was sent to, not anything in the response.
                SessionPrefs.save(email, "ZTXUserEmail")
                SessionPrefs.save(token.expiresIn, "AccessTokenExpiresIn")
                SessionPrefs.save(token.tokenType, "ZTXTokenType")
                SessionPrefs.save(token.newUser, "ZTXNewUser")
                SessionPrefs.save(System.currentTimeMillis(), "AccessTokenCreationTime")
            }
            // The verified flag is set even when the body is empty and no tokens were saved.
            authViewModel.emailVerifiedState.value = true
            authViewModel.clearState()
            authViewModel.verifyingFlow.emit(false)
        } else {
            Log.e("Verify code failed", "Verify code failed")
            val errorBody = response.errorBody()
            val errorContent = errorBody?.let { it.parseErrorContent() }
            authViewModel.setErrorMessage(errorContent?.code)
            authViewModel.setResponseCode(response.code())
            // For example, a refused code answered with status 400 leaves responseCode at 400 and
            // verifying true, so the caller marks the code invalid.
            authViewModel.verifyingFlow.emit(true)
        }
    } catch (e: Exception) {
        authViewModel.loadingFlow.emit(false)
        val errorMessageString: String? = e.localizedMessage
        errorMessageString?.let {
            logError(
                Log.e(
                    "Verify code exception",
                    it,
                )
            )
        }
        authViewModel.setErrorMessage(e.message)
        // The exception path also reports the code as refused, so a network failure shows as an
        // invalid code while responseCode keeps its last value.
        authViewModel.verifyingFlow.emit(true)
    }
}
