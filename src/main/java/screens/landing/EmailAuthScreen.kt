/*
 * Collects the e-mail address for sign-in by code, keeping the typed text, inline error, loading
 * and slide-up flags in remembered state. Pressing the button checks the address against the
 * platform e-mail pattern. A match stores it in the view model's emailFlow and sets showOtp, which
 * moves the target offset to -24 dp. ContinueEmailNavigationEffect receives that target, the
 * animated offset and the shared states, while the whole column follows the animated offset. An
 * address that fails the check only raises the inline error.
 */
package screens.landing

import android.util.Patterns
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.auth.emailverification.ContinueEmailIconLambdas
import app.auth.emailverification.ContinueEmailNavigationEffect
import app.auth.viewmodel.AuthViewModel
import app.theme.ThemeColorTokens
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.screens.common.components.PrimaryButton
import com.meltenor.meltenor.screens.common.components.TextInputField

/**
 * The e-mail entry of the e-mail sign-in ("emailAuthentication"): a valid address slides the form up
 * and opens the one-time password screen, which mails the code.
 */
@Composable
fun EmailAuthScreen(
    navController: NavController,
    viewModel: AuthViewModel,
    topAppBarController: (TopAppBarState) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The field starts from the value the view model already holds for email rather than from an
    // empty string.
    val email = remember { mutableStateOf(viewModel.email.value) }
    val showOtp = remember { mutableStateOf(false) }
    val shouldHide = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    val showInvalid = remember { mutableStateOf(false) }
    // Only showOtp picks the target: 0 dp while the form is shown, -24 dp once a valid address is
    // accepted; animateDpAsState then moves between the two instead of jumping.
    val targetOffset = if (showOtp.value) (-24).dp else 0.dp
    val animatedOffset = animateDpAsState(targetOffset, label = "emailOffset")

    // Keyed on Unit, so the top bar is set once when the screen enters composition, with no
    // actions and a back arrow that pops this screen.
    LaunchedEffect(Unit) {
        topAppBarController(
            TopAppBarState(
                actions = ContinueEmailIconLambdas.EmptyIconContentLambda,
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        )
    }
    // The effect gets both the target and the animated offset along with the mutable flags and the
    // address, so it can compare where the slide is heading with where it currently is.
    ContinueEmailNavigationEffect(targetOffset, navController, animatedOffset, shouldHide, showOtp, isLoading, email)

    Column(modifier.fillMaxSize().padding(horizontal = 32.dp).offset(y = animatedOffset.value)) {
        Spacer(Modifier.height(72.dp))
        Text(
            stringResource(R.string.email_auth_title),
            color = ThemeColorTokens.TextPrimary,
            style = MaterialTheme.typography.headlineMedium
        )
        Spacer(Modifier.height(24.dp))
        // Input is trimmed as it is typed, so surrounding spaces never reach the pattern check,
        // and any edit hides the error until the next press.
        TextInputField.Content(
            value = email.value,
            label = stringResource(R.string.email_auth_label),
            onValueChange = {
                email.value = it.trim()
                showInvalid.value = false
            },
            modifier = Modifier.fillMaxWidth(),
            isError = showInvalid.value,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
        )
        if (showInvalid.value) {
            Text(
                stringResource(R.string.email_auth_invalid),
                color = ThemeColorTokens.ErrorText,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        Spacer(Modifier.height(24.dp))
        // The button stays disabled while the field is empty, so the invalid message can only
        // appear for a non-empty address that fails the pattern.
        PrimaryButton(
            onClick = {
                if (Patterns.EMAIL_ADDRESS.matcher(email.value).matches()) {
                    // The accepted address goes to the view model, while the screen's own email
                    // state, also handed to the navigation effect, keeps the same value.
                    viewModel.emailFlow.value = email.value
                    showOtp.value = true
                } else {
                    showInvalid.value = true
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = email.value.isNotEmpty()
        ) {
            Text(stringResource(R.string.email_auth_continue))
        }
    }
}
