/*
 * Two survey screens share one ProfileViewModel. Each disables its input while caSurveyLoading is
 * true and sends its answer through submitCaSurvey. Both run SurveySubmittedEffect, which watches
 * caSurveySubmitted and moves on to home once the server has taken an answer. WelcomeScreen sends
 * the preset keys directly; its Other button hands control to OtherCustomerAcquisitionAction, and
 * NameEntryScreen sends "other" with the typed text.
 */
package app.kyc.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.profile.ProfileViewModel
import app.theme.ThemeColorTokens
import app.utils.SessionPrefs
import com.meltenor.meltenor.R
import com.meltenor.meltenor.screens.common.components.PrimaryButton
import com.meltenor.meltenor.screens.common.components.TextInputField

/** The survey answers of the customer-acquisition survey (me/ca-survey selected_option), "other" last. */
private val SURVEY_OPTIONS = listOf(
    "friend" to R.string.ca_survey_friend,
    "social_media" to R.string.ca_survey_social,
    "search" to R.string.ca_survey_search,
    "store" to R.string.ca_survey_store,
)

/** Once the survey is in, the user is no longer new: home, with the survey off the back stack. */
@Composable
private fun SurveySubmittedEffect(navController: NavController, viewModel: ProfileViewModel) {
    // Read during composition. While the flag is true the effect starts once, keyed on Unit, and
    // it stays in composition until the flag turns false.
    if (viewModel.caSurveySubmitted.value) {
        LaunchedEffect(Unit) {
            SessionPrefs.save(false, "ZTXNewUser")
            // Reset before navigating so coming back to either screen does not send the user home
            // again.
            viewModel.caSurveySubmitted.value = false
            // The options come from CustomerAcquisitionConfigurer, which is given the same
            // controller.
            navController.navigate("home", CustomerAcquisitionConfigurer(navController))
        }
    }
}

/** "customerAcquisition": the welcome of a new user and the survey; "Other" asks for the answer in words. */
@Composable
fun WelcomeScreen(navController: NavController, viewModel: ProfileViewModel, modifier: Modifier = Modifier) {
    // Shared by all five buttons, so while one answer is being sent no second one can be tapped.
    val loading = viewModel.caSurveyLoading.collectAsState()
    SurveySubmittedEffect(navController, viewModel)
    Column(modifier.fillMaxSize().padding(32.dp)) {
        Spacer(Modifier.height(48.dp))
        Text(stringResource(R.string.ca_welcome_title), color = ThemeColorTokens.TextPrimary, style = MaterialTheme.typography.headlineMedium)
        Spacer(Modifier.height(16.dp))
        Text(stringResource(R.string.ca_survey_question), color = ThemeColorTokens.TextSecondary, style = MaterialTheme.typography.bodyLarge)
        Spacer(Modifier.height(24.dp))
        // Each preset sends its key with an empty text; only the "other" answer carries words.
        SURVEY_OPTIONS.forEach { (option, label) ->
            OutlinedButton(
                onClick = { viewModel.submitCaSurvey(option, "") },
                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                enabled = !loading.value
            ) { Text(stringResource(label)) }
        }
        // Submits nothing itself. The action gets only the controller, so the answer is sent later
        // by NameEntryScreen.
        OutlinedButton(
            onClick = OtherCustomerAcquisitionAction(navController),
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
            enabled = !loading.value
        ) { Text(stringResource(R.string.ca_survey_other)) }
    }
}

/** "otherCustomerAcquisition": the survey's "other" answer, typed. */
@Composable
fun NameEntryScreen(navController: NavController, viewModel: ProfileViewModel, modifier: Modifier = Modifier) {
    // A plain remember, so typed text is lost if the screen is recreated.
    val answer = remember { mutableStateOf("") }
    val loading = viewModel.caSurveyLoading.collectAsState()
    SurveySubmittedEffect(navController, viewModel)
    Column(modifier.fillMaxSize().padding(32.dp)) {
        Spacer(Modifier.height(48.dp))
        TextInputField.Content(
            value = answer.value,
            label = stringResource(R.string.ca_other_label),
            onValueChange = { answer.value = it },
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(24.dp))
        // Enabled only for non-blank text, and the answer is trimmed first: "  a shop " is sent as
        // "a shop". A whitespace-only answer can never be sent.
        PrimaryButton(
            onClick = { viewModel.submitCaSurvey("other", answer.value.trim()) },
            modifier = Modifier.fillMaxWidth(),
            isLoading = loading.value,
            enabled = answer.value.isNotBlank()
        ) { Text(stringResource(R.string.email_auth_continue)) }
    }
}
