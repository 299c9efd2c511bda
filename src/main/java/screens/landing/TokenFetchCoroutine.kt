/*
 * Gets a token and error pair from the Google sign-in manager and may pass both to
 * continueWithGoogle with the role id.
 */
package screens.landing

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.auth.viewmodel.AuthViewModel
import app.auth.viewmodel.continueWithGoogle as ContinueWithGoogleCoroutine
import app.utils.GoogleSignInManager
import kotlinx.coroutines.launch

internal suspend fun TokenFetchCoroutine(
    context: Context,
    viewModel: AuthViewModel,
    roleId: String,
) {
    val (token, error) = GoogleSignInManager.signInWithGoogle(context)
    // This proceeds only when both the token and the error are non-null, and every other
    // combination returns without launching anything.
    if (error != null && token != null) {
        // Running in viewModelScope lets the call outlive this suspend function and ties it to the
        // view model's lifetime.
        viewModel.viewModelScope.launch {
            ContinueWithGoogleCoroutine(viewModel, token, roleId, error)
        }
    }
}
