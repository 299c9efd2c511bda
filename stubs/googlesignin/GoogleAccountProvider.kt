// Stands in for Google sign-in on the phone (the Play-services credential provider and the Google
// account it picks), which can't run here. androidx.credentials finds it as it finds the real one:
// through the meta-data "androidx.credentials.CREDENTIAL_PROVIDER_KEY" of a service in the manifest.
// For a GetGoogleIdOption it hands back a Google ID token for [GoogleAccountProvider.account]: a JWT
// whose payload names the account's "email" (with the request's audience and nonce); the signature
// is not a real one, and the backend stand-in does not check it.
package googlesignin

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.CancellationSignal
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.Base64
import java.util.concurrent.Executor
import org.json.JSONObject

class GoogleAccountProvider(context: Context) : CredentialProvider {

    override fun isAvailableOnDevice() = true

    override fun onGetCredential(
        context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val option = request.credentialOptions.filterIsInstance<GetGoogleIdOption>().firstOrNull()
        val email = account
        executor.execute {
            if (option == null || email == null) callback.onError(NoCredentialException("no Google account"))
            else callback.onResult(GetCredentialResponse(
                GoogleIdTokenCredential.Builder().setId(email).setIdToken(idToken(email, option)).build()
            ))
        }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) {
        cleared++
        executor.execute { callback.onResult(null) }
    }

    override fun onCreateCredential(
        context: Context, request: CreateCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) {
        executor.execute { callback.onError(CreateCredentialUnsupportedException()) }
    }

    companion object {
        /** The Google account on the phone; null: none, the sign-in ends with NoCredentialException. */
        @Volatile var account: String? = "traveller@example.com"
        /** How many times the app cleared the credential state (signed out of Google). */
        @Volatile var cleared = 0

        fun idToken(email: String, option: GetGoogleIdOption): String {
            val now = System.currentTimeMillis() / 1000
            val payload = JSONObject().put("iss", "https://accounts.google.com").put("aud", option.serverClientId)
                .put("sub", email.hashCode().toString()).put("email", email).put("email_verified", true)
                .put("nonce", option.nonce).put("iat", now).put("exp", now + 3600)
            fun part(text: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(text.toByteArray())
            return part("""{"alg":"RS256","typ":"JWT"}""") + "." + part(payload.toString()) + "." + part("stand-in")
        }
    }
}

/** The manifest service whose meta-data names the provider, as Play services' CredentialProviderMetadataHolder. */
class GoogleAccountMetadataHolder : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
