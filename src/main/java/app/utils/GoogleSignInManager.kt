/*
 * Fetches a Google ID token through Credential Manager and clears the stored credential on
 * sign-out. signInWithGoogle passes the response to handleCredentialResponse, which returns
 * (idToken, id) or (null, null). A credential of the wrong shape also writes a code string to
 * authState and a number to lastErrorCode, which Compose readers observe; a GetCredentialException
 * is only logged. The lateinit fields must be assigned before either suspend call.
 */
package app.utils

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException

object GoogleSignInManager {

    lateinit var idTokenClient: GetGoogleIdOption
    /**
     * These are set from outside before the first sign-in or sign-out call; reading one unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var credentialManager: CredentialManager
    lateinit var credentialRequest: GetCredentialRequest
    lateinit var clearCredentialRequest: ClearCredentialStateRequest

    /**
     * Name of the last credential check that failed; it starts null, and a later success does not
     * reset it.
     */
    val authState: MutableState<String?> = mutableStateOf<String?>(null)
    /**
     * Starts at -999 and, like authState, keeps its last value after a success.
     */
    val lastErrorCode: MutableIntState = mutableIntStateOf(-999)

    /**
     * Accepts only a CustomCredential of the Google ID token type; every other case sets both
     * state values, logs, and falls through to (null, null).
     */
    private fun handleCredentialResponse(response: GetCredentialResponse): Pair<String?, String?> {

        val credential = response.credential

        if (credential is CustomCredential) {
            // It's a custom credential, we now check if it's the one we expect for Google Sign-In.
            if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                // It's the correct type.  Now we attempt to create the Google ID Token Credential.
                try {
                    val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                    val id: String = googleIdTokenCredential.id
                    val idToken = googleIdTokenCredential.idToken
                    // The token comes first and the account id second, so callers must read the
                    // pair in that order.
                    return Pair(idToken, id)

                } catch (e: GoogleIdTokenParsingException) {
                    // Creation of the Google ID Token Credential failed due to invalid format.
                    authState.value = "INVALID_GOOGLE_ID_TOKEN"
                    lastErrorCode.intValue = 9101
                    Log.e("TAG", "GoogleSignInManager Received an invalid google id token response", e)
                }
            } else {
                // The type of the custom credential was not what we expected.
                authState.value = "UNEXPECTED_CREDENTIAL_TYPE"
                lastErrorCode.intValue = 9102
                Log.e("TAG", "GoogleSignInManager Unexpected type of credential")
            }
        } else {
            // The credential object was of an unexpected class.
            authState.value = "UNEXPECTED_CREDENTIAL"
            lastErrorCode.intValue = 9103
            Log.e("TAG", "GoogleSignInManager Unexpected type of credential")
        }

        return Pair(null, null)

    }

    suspend fun signInWithGoogle(context: Context): Pair<String?, String?> {
        try {
            val response = credentialManager.getCredential(
                context = context,
                request = credentialRequest
            )
            return handleCredentialResponse(response)
        } catch (e: GetCredentialException) {
            // A failed request sets no state, so authState and lastErrorCode still hold any
            // earlier failure.
            Log.e("TAG", "GoogleSignInManager GetCredentialException: handleFailure", e)
        }
        return Pair(null, null)
    }

    suspend fun signOutWithGoogle() {
        try {
            credentialManager.clearCredentialState(clearCredentialRequest)
        } catch(e: ClearCredentialException) {
            Log.e("TAG", "GoogleSignInManager Sign out Error ${e}")
        }
    }
}
