/*
 * When the email is non-empty, sets the loading flag and starts continueWithApple with the email
 * and password.
 */
package screens.landing

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.auth.viewmodel.AuthViewModel
import app.auth.viewmodel.continueWithApple as ContinueWithAppleCoroutine
import kotlinx.coroutines.launch

internal suspend fun LandingValidationCoroutine(
    email: String,
    viewModel: AuthViewModel,
    password: String,
    loading: MutableState<Boolean>
) {
    // An empty email does nothing and leaves loading untouched.
    if (email.length > 0) {
        loading.value = true
        // The work is launched rather than awaited, so this returns at once, and loading is never
        // set back to false here.
        viewModel.viewModelScope.launch {
            ContinueWithAppleCoroutine(email, password, viewModel)
        }
    }
}
