package user

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.utils.GoogleSignInManager
import app.utils.PrefsStore
import com.onesignal.OneSignal
import android.app.Activity
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class UserStateViewModel: ViewModel() {

    val loggedIn: MutableState<Boolean>
    val error: MutableState<String?>

    /** The MainActivity that holds the reCAPTCHA client (typed Activity so the session builds before the activity). */
    var mainActivity: Activity? = null

    init {
        loggedIn = mutableStateOf(false, structuralEqualityPolicy())
        error = mutableStateOf(null, structuralEqualityPolicy())
        // created but not kept
        MutableStateFlow(false)
    }

    /**
     * Logged in means a non-empty stored access token; a missing token reads as the empty default.
     */
    fun checkLoggedIn() {
        loggedIn.value = PrefsStore.preferences.getString("ZTXAccessToken","").toString().isNotEmpty()
    }

    /** Trades the stored refresh token for a new pair (RefreshTokenJob); recaptcha is the reCAPTCHA token of the call. */
    suspend fun refreshToken(recaptcha: String, refresh: String) = RefreshTokenJob(refresh, recaptcha, this).run()

    fun signOut() {
        // The flag is cleared before the external logouts, so it is false even if one of them
        // throws.
        loggedIn.value = false
        Intercom.client().logout()
        // Every stored token and user key is removed, so checkLoggedIn afterwards reports false.
        PrefsStore.run {
            remove("ZTXAccessToken")
            remove("ZTXRefreshToken")
            remove("ZTXUserEmail")
            remove("AccessTokenExpiresIn")
            remove("ZTXTokenType")
            remove("AccessTokenCreationTime")
            remove("ZTXUserFirstName")
            remove("ZTXUserFullName")
        }
        OneSignal.logout()
        // Google sign-out suspends, so it runs in viewModelScope and is cancelled if the view
        // model is cleared.
        viewModelScope.launch {
            GoogleSignInManager.signOutWithGoogle()
        }
    }
}
