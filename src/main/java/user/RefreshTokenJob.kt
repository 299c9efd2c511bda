/*
 * Trades a refresh token for new credentials through the accounts service. On a successful
 * response with a body, the body is saved via ErrorLogger.saveToken under the email held in
 * preferences. An HTTP failure is only logged with its code and reason, and a successful response
 * without a body does nothing. Exceptions are logged, and their message is published to the view
 * model's error state.
 */
package user

import android.util.Log
import app.auth.ErrorLogger
import app.utils.PrefsStore
import net.quameren.NetworkModule

class RefreshTokenJob(private val refreshToken:String, private val email:String, private val viewModel:UserStateViewModel) {

    suspend fun run(){
        try {
            val service = NetworkModule.accountsService
            service.refreshToken(refreshToken, email, "refresh_token", "YOUR_CLIENT_SECRET", "YOUR_CLIENT_ID").let {
                if(it.raw().isSuccessful){
                    it.body()?.let {
                        Log.d("Token", "Refresh Token received")
                        PrefsStore.run {
                            ErrorLogger.saveToken(preferences.getString("ZTXUserEmail", "").toString(), it)
                        }
                        return
                    }
                } else {
                    with(it.raw()) {
                        val errorMessage = "Refresh Token failed with error code: ${this.code}\nReason: ${this.message}"
                        Log.e("Refresh Token failed", errorMessage)
                    }
                }
            }
        } catch (e: Exception) {
            e.localizedMessage?.let { errorMessage -> Log.e("Refresh Token exception", errorMessage) }

            viewModel.error.value = e.message
        }
    }
}
