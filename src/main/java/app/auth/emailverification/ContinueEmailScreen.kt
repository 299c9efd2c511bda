/*
 * Shows the email verification step. It sends a verification email on first composition, verifies
 * an email link when one is passed, and lets the user type a code that the view model checks as it
 * changes. View model state drives the screen: an error message raises an alert, and a verified
 * email with a logged-in user goes home. A loading flag replaces the form with a padded column. A
 * help dialog offers to resend the email or to open support chat, and margins animate smaller
 * while the soft keyboard is up.
 */
package app.auth.emailverification

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.composeuisuite.ohteepee.OhTeePeeInput
import com.composeuisuite.ohteepee.configuration.OhTeePeeCellConfiguration
import com.composeuisuite.ohteepee.configuration.OhTeePeeConfigurations
import com.composeuisuite.ohteepee.configuration.OhTeePeeErrorAnimationConfig
import com.meltenor.meltenor.R
import com.meltenor.meltenor.activity.MainActivity
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.screens.common.components.renderPaddedColumn as PaddedColumnSection
import app.auth.viewmodel.AuthViewModel
import app.errors.AuthErrorResources
import app.camera2.findActivity
import app.theme.ThemeColorTokens
import dialog.CustomDialog as CustomAlertDialog
import user.UserStateContext as LocalUserState
import io.intercom.android.sdk.Intercom

@Composable
fun ContinueEmailScreen(
    navController: NavController,
    viewModel: AuthViewModel,
    email: String,
    emailLink: String,
    topAppBarController: (TopAppBarState) -> Unit,
    modifier: Modifier = Modifier,
) {
    val showHelpDialog = remember { mutableStateOf(false) }
    // Set by the help dialog's dismiss button and consumed further down, where the chat is opened
    // once.
    val openSupportChat = remember { mutableStateOf(false) }
    val userStateViewModel = LocalUserState.current
    val isResending by viewModel.isResending.collectAsState()
    val code by viewModel.code.collectAsState()
    // Kept as a State rather than delegated, so its value can feed the OTP invalid styling and
    // also key the effect that copies it into showCodeError.
    val isCodeInvalid = viewModel.isCodeInvalid.collectAsState()
    // Passed as a MutableState to onCodeChanged so the view model can set it, and also overwritten
    // from isCodeInvalid whenever that changes.
    val showCodeError = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val activity = remember { context.findActivity() }
    // Set true when link verification starts and false as soon as an error message shows; while it
    // is true the whole form is replaced.
    val isLoading = remember { mutableStateOf(false) }
    // The reCAPTCHA token MainActivity holds goes with each accounts call ("" before it has one).
    val sessionToken = (activity as? MainActivity)?.recaptchaToken ?: ""

    // Sizes scale with screen height in dp; on a 720 dp screen largeSpacer is 40 and smallSpacer
    // 24, and the top margin is 72 without the keyboard and about 51.4 with it.
    val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
    val largeSpacer = screenHeight / 18
    val smallSpacer = screenHeight / 30
    // Pixel height of the keyboard inset; any value above zero counts as the keyboard being shown.
    val imeBottom = WindowInsets.ime.getBottom(LocalDensity.current)

    // Margins shrink while the keyboard is shown
    val topMargin by animateDpAsState(
        targetValue = (if (imeBottom > 0) screenHeight / 14 else screenHeight / 10).dp,
        label = "topMargin"
    )
    val spacerMargin by animateDpAsState(
        targetValue = (if (imeBottom > 0) smallSpacer else largeSpacer).dp,
        label = "spacerMargin"
    )

    val cellTextStyle = TextStyle(
        color = ThemeColorTokens.TextPrimary,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold
    )
    // Base style for every OTP cell; the error, active and filled configs copy it and change only
    // colors and border width.
    val defaultCellConfig = OhTeePeeCellConfiguration.withDefaults(
        shape = RoundedCornerShape(16.dp),
        borderColor = Color.LightGray,
        borderWidth = 1.dp,
        textStyle = cellTextStyle
    )

    // Top bar with no actions and a back arrow that pops this screen, handed to the host through
    // topAppBarController.
    val state = TopAppBarState(
        actions = ContinueEmailIconLambdas.EmptyIconContentLambda,
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
    )

    // Keyed on Unit, so the email is sent once when the screen enters composition, not on each
    // recomposition, even when emailLink is empty.
    LaunchedEffect(Unit) {
        viewModel.sendVerificationEmail(sessionToken, emailLink, email)
    }

    LaunchedEffect(topAppBarController, state) {
        topAppBarController(state)
    }

    // Keyed on emailLink so a new link restarts verification; with an empty link only the
    // typed-code path applies.
    LaunchedEffect(emailLink) {
        if (emailLink.isNotEmpty()) {
            isLoading.value = true
            viewModel.verifyEmailLink(emailLink, email, sessionToken)
        }
    }

    // Checked on every recomposition; the dialog stays until clearState removes the error from the
    // view model.
    if (viewModel.getErrorMessage() != null) {
        isLoading.value = false

        val error = viewModel.getErrorMessage()!!
        val responseCode = viewModel.responseCode.intValue
        // Only this error also leaves the screen once the dialog is closed.
        val isMaxAttempts = error == "ERROR_MAX_NUMBER_OF_ATTEMPTS_EXCEEDED"
        // A link verification failure when no link was given is cleared silently, with no dialog.
        val isLinkVerificationFailure = error == "ERROR_EMAIL_VERIFICATION_FAILED" && emailLink.isEmpty()

        if (!isLinkVerificationFailure) {
            // If parsing or lookup of the error throws, the ERROR_DEFAULT resources are used; the
            // title is formatted with the response code.
            val titleRes = try {
                AuthErrorResources.titleRes(AuthErrorResources.parse(error))
            } catch (e: Exception) {
                AuthErrorResources.titleRes(AuthErrorResources.parse("ERROR_DEFAULT"))
            }
            val title = stringResource(titleRes, responseCode)
            val messageRes = try {
                AuthErrorResources.messageRes(AuthErrorResources.parse(error))
            } catch (e: Exception) {
                AuthErrorResources.messageRes(AuthErrorResources.parse("ERROR_DEFAULT"))
            }
            val message = stringResource(messageRes)
            val confirmText = stringResource(R.string.ok)

            // The empty onDismissRequest means tapping outside does not close the dialog; only its
            // buttons clear the error.
            CustomAlertDialog(
                onDismissRequest = { },
                onConfirm = {
                    viewModel.clearState()
                    if (isMaxAttempts) navController.popBackStack()
                },
                onDismiss = {
                    viewModel.clearState()
                    if (isMaxAttempts) navController.popBackStack()
                },
                confirmText = confirmText,
                dismissText = null,
                title = title,
                message = message
            )
        } else {
            // Clearing during composition removes the error, so the next recomposition skips this
            // branch.
            viewModel.clearState()
        }
    }

    if (showHelpDialog.value) {
        val title = stringResource(R.string.email_help_dialog_title)
        val message = stringResource(R.string.email_help_dialog_message)
        val confirmText = stringResource(R.string.email_help_dialog_confirm)
        val dismissText = stringResource(R.string.email_help_dialog_dismiss)
        val confirmColors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = ThemeColorTokens.TextPrimary
        )

        // Confirm resends the email; the dismiss button asks for support chat by setting a flag
        // instead of opening it here.
        CustomAlertDialog(
            onDismissRequest = { showHelpDialog.value = false },
            onConfirm = {
                viewModel.resendVerificationEmail(email, sessionToken)
                showHelpDialog.value = false
            },
            onDismiss = {
                openSupportChat.value = true
                showHelpDialog.value = false
            },
            confirmText = confirmText,
            dismissText = dismissText,
            title = title,
            message = message,
            confirmButtonColors = confirmColors
        )
    }

    // The flag is reset right after presenting, so a later recomposition does not open the chat
    // again.
    if (openSupportChat.value) {
        Intercom.client().present()
        openSupportChat.value = false
    }

    // Once the email is verified, login state is refreshed, and the user goes home only if it
    // reports logged in.
    if (viewModel.emailVerifiedState.value) {
        userStateViewModel.checkLoggedIn()
        // Popping up to the graph id inclusively empties the back stack, so back cannot return to
        // this screen; the effect runs once per entry into this branch.
        if (userStateViewModel.loggedIn.value) LaunchedEffect(Unit) {
            navController.navigate("home") {
                popUpTo(navController.graph.id) { inclusive = true }
            }
        }
    }

    if (isLoading.value) {
        PaddedColumnSection()
    } else Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp)
            .background(ThemeColorTokens.Background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(topMargin))
        Text(
            stringResource(R.string.email_checking_emails_title),
            color = ThemeColorTokens.TextPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium
        )

        Spacer(Modifier.height(16.dp))
        Text(
            stringResource(R.string.email_verification_body_bottom, email),
            modifier = Modifier.padding(top = 20.dp),
            color = ThemeColorTokens.TextSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(Modifier.height(12.dp))
        Text(
            stringResource(R.string.email_verification_back_to_login),
            modifier = Modifier.padding(top = 20.dp),
            color = ThemeColorTokens.TextSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )

        // Mirrors the invalid flag into showCodeError each time it changes; an edit sent to
        // onCodeChanged can also change showCodeError.
        LaunchedEffect(isCodeInvalid.value) {
            showCodeError.value = isCodeInvalid.value
        }

        Spacer(Modifier.height(spacerMargin))

        // The shown value is the view model's code, and every edit goes to onCodeChanged with the
        // email, token and error state; the callback's second argument is ignored.
        OhTeePeeInput(
            value = code,
            onValueChange = { newValue, _ ->
                viewModel.onCodeChanged(newValue, email, sessionToken, showCodeError)
            },
            configurations = OhTeePeeConfigurations.withDefaults(
                emptyCellConfig = defaultCellConfig,
                cellModifier = Modifier
                    .padding(horizontal = 8.dp)
                    .height(56.dp)
                    .width(56.dp),
                errorCellConfig = defaultCellConfig.copy(
                    backgroundColor = ThemeColorTokens.OtpCellHighlight,
                    borderColor = ThemeColorTokens.OtpErrorBorder,
                    borderWidth = 2.dp
                ),
                activeCellConfig = defaultCellConfig.copy(
                    borderColor = ThemeColorTokens.OtpActiveBorder,
                    borderWidth = 2.dp
                ),
                filledCellConfig = defaultCellConfig.copy(
                    backgroundColor = ThemeColorTokens.OtpCellHighlight
                ),
                placeHolder = " ",
                obscureText = "",
                errorAnimationConfig = OhTeePeeErrorAnimationConfig.Shake(15, 5.dp)
            ),
            isValueInvalid = isCodeInvalid.value
        )

        // A small spinner shows while a resend is in progress.
        if (isResending) {
            Spacer(Modifier.height(24.dp))
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = ThemeColorTokens.brand,
                strokeWidth = 2.dp
            )
        }

        // The error line appears only on the typed-code path; with the error, 20 and 16 dp
        // surround the text, and without it one 24 dp gap is used.
        if (showCodeError.value && emailLink.isEmpty()) {
            Spacer(Modifier.height(20.dp))
            Text(
                stringResource(R.string.error_message),
                color = ThemeColorTokens.ErrorText,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.height(16.dp))
        } else {
            Spacer(Modifier.height(24.dp))
        }

        // Opens the help dialog.
        TextButton(
            onClick = { showHelpDialog.value = true },
            colors = ButtonDefaults.textButtonColors(contentColor = ThemeColorTokens.TextSecondary),
            content = ContinueEmailIconLambdas.IconTextContentLambda
        )
        // Takes the remaining column height, so the content stays packed toward the top.
        Spacer(Modifier.weight(1f))
    }
}
