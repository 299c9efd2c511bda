/*
 * Offers three ways to sign in: Google, Apple and e-mail. The Google card launches
 * TokenFetchCoroutine, the Apple card opens the web sign-in page in a browser, and the e-mail card
 * navigates onward. On entry the screen requests a reCAPTCHA token, and whenever token changes it
 * passes it to LandingValidationCoroutine with the shared loading flag. Errors from the view model
 * and from GoogleSignInManager each show a one-button dialog built from AuthErrorResources. Once
 * either Google or Apple reports signed in, the screen navigates home.
 */
package screens.landing

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.auth.viewmodel.AuthViewModel
import app.camera2.findActivity
import app.errors.AuthErrorResources
import app.theme.ThemeColorTokens
import app.utils.GoogleSignInManager
import com.meltenor.meltenor.R
import dialog.CustomDialog
import kotlinx.coroutines.launch

/**
 * The sign-in choice ("landing"): Google through the credential manager, Apple through its web
 * sign-in whose callback deep link brings [token] back here, or an e-mail code. A signed-in user goes
 * home and landing leaves the back stack.
 */
@Composable
fun LandingScreen(navController: NavController, viewModel: AuthViewModel, token: String, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // findActivity can yield null, and then the reCAPTCHA request below is skipped.
    val activity = remember { context.findActivity() }
    val scope = rememberCoroutineScope()
    val loading = remember { mutableStateOf(false) }
    // The spinner shows while either the local loading flag, which is handed to the token
    // validation, or the view model's loadingFlow is true.
    val googleLoading = viewModel.loadingFlow.collectAsState()

    // A reCAPTCHA token for the sign-in calls, asked of MainActivity's client on entry.
    LaunchedEffect(Unit) { activity?.let { RecaptchaLoginCoroutine(it) } }
    // The Apple callback: its identity token is traded for the session.
    LaunchedEffect(token) { LandingValidationCoroutine(token, viewModel, "", loading) }

    // The navigation sits in a LaunchedEffect so it runs once when a signed-in flag becomes true
    // instead of on every recomposition; LandingEventConfig carries the navigation options.
    if (viewModel.googleSignedIn.value || viewModel.appleSignedIn.value) {
        LaunchedEffect(Unit) { navController.navigate("home", LandingEventConfig) }
    }

    // Clearing loading stops the spinner whenever an error is shown. A code that
    // AuthErrorResources.parse throws on falls back to ERROR_DEFAULT, so an unknown error still
    // gets a dialog. The title is formatted with the response code, both buttons call dismiss, and
    // tapping outside does nothing.
    viewModel.getErrorMessage()?.let { error ->
        loading.value = false
        val index = runCatching { AuthErrorResources.parse(error) }.getOrElse { AuthErrorResources.parse("ERROR_DEFAULT") }
        CustomDialog(
            onDismissRequest = {},
            onConfirm = { viewModel.dismiss() },
            onDismiss = { viewModel.dismiss() },
            confirmText = stringResource(R.string.ok),
            dismissText = null,
            title = stringResource(AuthErrorResources.titleRes(index), viewModel.responseCode.intValue),
            message = stringResource(AuthErrorResources.messageRes(index))
        )
    }
    // A non-null Google auth state always maps to the Google verification failure, with the last
    // Google error code in the title; both buttons run ClearSessionState.
    GoogleSignInManager.authState.value?.let {
        val index = AuthErrorResources.parse("ERROR_GOOGLE_VERIFICATION_FAILED")
        CustomDialog(
            onDismissRequest = {},
            onConfirm = ClearSessionState,
            onDismiss = ClearSessionState,
            confirmText = stringResource(R.string.ok),
            dismissText = null,
            title = stringResource(AuthErrorResources.titleRes(index), GoogleSignInManager.lastErrorCode.intValue),
            message = stringResource(AuthErrorResources.messageRes(index))
        )
    }

    Column(
        modifier.fillMaxSize().padding(horizontal = 24.dp, vertical = 48.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.weight(1f))
        Text(
            stringResource(R.string.landing_title),
            color = ThemeColorTokens.TextPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium
        )
        Spacer(Modifier.weight(1f))
        if (loading.value || googleLoading.value) {
            CircularProgressIndicator(color = ThemeColorTokens.brand)
            Spacer(Modifier.height(24.dp))
        }
        // The Google and Apple cards share the row equally through weight 1 with 12 dp between
        // them; the e-mail card below spans the full width.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            LandingButton(Modifier.weight(1f), LandingComposables.googleIconContent) {
                // Google sign-in runs in the screen's remembered scope, so leaving the screen
                // cancels it.
                scope.launch { TokenFetchCoroutine(context, viewModel, "") }
            }
            LandingButton(Modifier.weight(1f), LandingComposables.appleIconContent) {
                // Apple's web sign-in; its callback is the landing deep link (app.launchers.AppleOAuthConfig).
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(APPLE_SIGN_IN_URL)))
            }
        }
        Spacer(Modifier.height(12.dp))
        LandingButton(Modifier.fillMaxWidth(), LandingComposables.textContent, EmailAuthNavigation(navController))
    }
}

/**
 * Draws a rounded clickable card whose column centres the given content horizontally with 20 dp of
 * vertical padding, so the whole card is the touch target.
 */
@Composable
private fun LandingButton(modifier: Modifier, content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit, onClick: () -> Unit) {
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = ThemeColorTokens.fieldBackground)
    ) {
        Column(
            Modifier.fillMaxWidth().padding(vertical = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content
        )
    }
}

/**
 * Requests both an authorization code and an identity token, posted back to the redirect address
 * as a form, with only the email scope.
 */
private const val APPLE_SIGN_IN_URL = "https://appleid.apple.com/auth/authorize?response_type=code%20id_token" +
    "&response_mode=form_post&scope=email&redirect_uri=https%3A%2F%2Foauth.service.example%2Fcallback%2Fapple"
