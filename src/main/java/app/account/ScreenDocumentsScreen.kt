package app.account

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.checkout.renderIconLabelRow
import app.errors.ErrorDialog
import app.profile.ProfileViewModel
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import user.UserStateContext

/**
 * The profile hub (the "more" tab and route "account"): loads the profile, then lists its rows.
 * The header shows the display name and e-mail; before the profile arrives, the stored e-mail.
 */
@Composable
fun ScreenDocumentsScreen(
    onTopBarStateChange: (TopAppBarState) -> Unit,
    navController: NavController,
    viewModel: ProfileViewModel,
) {
    val title = stringResource(R.string.profile)
    LaunchedEffect(onTopBarStateChange) { AccountScreenEffect(title, onTopBarStateChange, navController) }
    LaunchedEffect(viewModel) { AccountViewModelEffect(viewModel) }

    val profile = viewModel.profileData.value
    val name = remember { mutableStateOf("") }
    val email = remember { UserEmailProvider() }
    if (profile != null) {
        name.value = profile.displayName.orEmpty()
        email.value = profile.email
    }
    ErrorDialog(
        viewModel.getErrorMessage(), viewModel.getStatusCode(), navController,
        TitleKeyResolver, MessageKeyResolver, { viewModel.clearErrors() },
    )
    val moshi = remember { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }
    LazyColumn(
        Modifier.fillMaxSize(),
        content = ProfileScreenBuilder(
            name, email, profile?.travelDocumentsStatus, viewModel, navController, moshi, UserStateContext.current,
        ),
    )
}

/**
 * The account-deletion screen (route "accountDeletion"), as the launcher opens it.
 */
@Composable
fun NavController.navigateToMe(viewModel: ProfileViewModel, onTopBarStateChange: (TopAppBarState) -> Unit) {
    AccountScreen(this, viewModel, onTopBarStateChange)
}

/** The hub row that opens the account deletion. */
@Composable
fun DeleteAccountItem(navController: NavController) {
    renderIconLabelRow(
        iconRes = R.drawable.ic_profile,
        text = stringResource(R.string.profile_delete_account),
        onClick = { navController.navigate("accountDeletion") },
    )
}

/** The hub row (Android 13 and later) that opens the system settings of this app's notifications. */
@Composable
fun NotificationSettings() {
    val context = LocalContext.current
    renderIconLabelRow(
        iconRes = R.drawable.ic_notifications,
        text = stringResource(R.string.profile_notification_settings),
        onClick = {
            context.startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        },
    )
}
