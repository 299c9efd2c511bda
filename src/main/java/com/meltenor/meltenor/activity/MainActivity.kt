/*
 * Hosts the app's Compose UI and runs the startup work around it. onCreate assigns the
 * connectivity manager, moves token info from plain preferences into SecureStorage, starts the
 * reCAPTCHA client, picks an update path from the Play services status, configures Intercom and
 * then sets the content. When the Play Store package is present, updates use the Play immediate
 * flow, which onResume restarts while one is in progress. Otherwise checkForCustomUpdate fills
 * customUpdateMessage, and a non-null value makes showUpdateDialog appear. executeAction gets a
 * reCAPTCHA token and passes it, with any stored refresh token, to the view model's refreshToken.
 */
package com.meltenor.meltenor.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.ui2.initializeRecaptchaClient
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.meltenor.meltenor.R
import com.meltenor.meltenor.utilities.MigrationTokenInfo
import dialog.CustomDialog
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import java.time.ZoneId
import java.util.Locale
import kotlinx.coroutines.launch
import theme.AppTheme
import theme.DialogButtonColor
import theme.StatusBarColor
import app.ui2.ActivityScreen
import update.CustomUpdateRepository
import user.UserStateViewModel
import app.utils.ConnectivityHolder
import app.utils.PreferencesHolder
import utils.SecureStorage

class MainActivity : AppCompatActivity() {

    val viewModel: UserStateViewModel by viewModels()
    /**
     * Compose state holding the result of the custom update check, so assigning it recomposes the
     * content. null means no dialog, and any other value is used as the URI the dialog opens.
     */
    val customUpdateMessage: MutableState<String?> = mutableStateOf(null)
    lateinit var recaptchaClient: RecaptchaClient
    /**
     * Written only when a reCAPTCHA execution succeeds, and read right away to start the token
     * refresh.
     */
    var recaptchaToken: String? = null
    /**
     * Both are assigned in onCreate, before onResume reads them. registerForActivityResult has to
     * be called before the activity is started, which is why the launcher is created there.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>
    lateinit var reviewManager: AppUpdateManager

    /**
     * The same type is used for the availability check, the first start of the flow and its
     * restart in onResume.
     */
    val updateType = AppUpdateType.IMMEDIATE

    /**
     * Emits nothing while customUpdateMessage is null. Confirm opens the message as a URI with
     * ACTION_VIEW but leaves the state set, so the dialog is still there on return. Dismissing
     * clears the state, and the next recomposition removes the dialog.
     */
    @Composable
    fun showUpdateDialog() {
        val msg = customUpdateMessage.value
        if (msg != null) {
            val strUpdate = getString(R.string.update_title)
            val strCustomUpdateMsg = getString(R.string.update_msg)
            val strCustomUpdateHeaderMsg = getString(R.string.update_header_msg)
            val strLater = getString(R.string.update_later)
            val buttonColors = ButtonDefaults.buttonColors(Color.White, DialogButtonColor)
            CustomDialog(
                onDismissRequest = { customUpdateMessage.value = null },
                onConfirm = { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(msg))) },
                onDismiss = { customUpdateMessage.value = null },
                confirmText = strCustomUpdateHeaderMsg,
                dismissText = strLater,
                title = strUpdate,
                message = strCustomUpdateMsg,
                confirmButtonColors = buttonColors,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the first request (the custom update check below) and before setContent, so the
        // network-status interceptor and the composed screens find the connectivity manager assigned.
        ConnectivityHolder.connectivityManager = getSystemService(ConnectivityManager::class.java)!!
        // Moves token info stored by older app versions into the secure storage
        PreferencesHolder.preferences.getString("KEY_TOKEN_INFO", "")?.takeIf { it.isNotEmpty() }?.also { data ->
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            // lenient lets the stored JSON parse even when it is not strictly well formed.
            val adapter = moshi.adapter(MigrationTokenInfo::class.java).lenient()
            val migrationTokenInfo = adapter.fromJson(data)
            // If parsing gives null, nothing is saved and the old key stays, so the migration runs
            // again on the next launch.
            migrationTokenInfo?.also {
                val token = it.token
                val email = it.email
                SecureStorage.save(token.accessToken, "ZTXAccessToken")
                SecureStorage.save(token.refreshToken, "ZTXRefreshToken")
                SecureStorage.save(email, "ZTXUserEmail")
                SecureStorage.save(token.expiresIn, "AccessTokenExpiresIn")
                SecureStorage.save(token.tokenType, "ZTXTokenType")
                SecureStorage.save(token.newUser, "ZTXNewUser")
                // The creation time is set at migration, because the stored JSON is not read for
                // one.
                SecureStorage.save(System.currentTimeMillis(), "AccessTokenCreationTime")
                // The old key is removed only after every save has run. commit writes
                // synchronously, before the rest of onCreate continues.
                PreferencesHolder.preferences.edit().remove("KEY_TOKEN_INFO").commit()
            }
        }
        enableEdgeToEdge()
        lifecycleScope.launch {
            // The client arrives asynchronously, so executeAction can run before recaptchaClient
            // is initialized; it checks for that.
            // It also trades a session near its expiry for a new one.
            initializeRecaptchaClient(this@MainActivity, this@MainActivity)
        }
        reviewManager = AppUpdateManagerFactory.create(this)
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }
        when (val connectionResult = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)) {
            ConnectionResult.SUCCESS -> {
                try {
                    // Throws NameNotFoundException when the Play Store package is missing. Control
                    // then moves to the catch, which runs the custom update check instead of the
                    // Play flow.
                    packageManager.getPackageInfo("com.android.vending", 0)
                    Log.e(
                        "GoogleAPIConnectionResult",
                        "ConnectionResult." + ConnectionResult.SUCCESS
                    )
                    // The check runs asynchronously, and the flow starts only when an update is
                    // available and the immediate type is allowed. The task has no failure
                    // listener.
                    reviewManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                            appUpdateInfo.isUpdateTypeAllowed(updateType)
                        ) {
                            reviewManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                activityResultLauncher,
                                AppUpdateOptions.newBuilder(updateType).build()
                            )
                        }
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    checkForCustomUpdate()
                    Log.e(
                        "GoogleAPIConnectionResult",
                        "isPlayStoreInstalled." + ConnectionResult.SUCCESS
                    )
                }
            }

            // For these statuses Play services exist but cannot be used, so the custom check is
            // run. Every other status is only logged, and no update check happens.
            ConnectionResult.SERVICE_DISABLED, ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED, ConnectionResult.SERVICE_INVALID -> {
                checkForCustomUpdate()
            }

            else -> {
                Log.e(
                    "GoogleAPIConnectionResult",
                    "ConnectionResult." + connectionResult
                )
            }
        }
        // Hides the Intercom launcher and in-app messages, then sends the device locale and time
        // zone. device_language combines language and country, for example "de" and "DE" give
        // "de_DE", or "de_" when the country is empty.
        val intercom = Intercom.client()
        intercom.setLauncherVisibility(Intercom.Visibility.GONE)
        intercom.setInAppMessageVisibility(Intercom.Visibility.GONE)
        intercom.updateUser(
            UserAttributes.Builder()
                .withLanguageOverride(Locale.getDefault().language.toString())
                .withCustomAttribute(
                    "device_language",
                    "${Locale.getDefault().language}_${Locale.getDefault().country}"
                )
                .withCustomAttribute("device_timezone", ZoneId.systemDefault().toString())
                .build()
        )
        // This white color only lasts until the first composition, because the content below sets
        // StatusBarColor again on every recomposition.
        window.statusBarColor = ContextCompat.getColor(this, R.color.whiteColor)
        supportActionBar?.hide()
        setContent {
            AppTheme(false) {
                val view = LocalView.current
                window.statusBarColor = StatusBarColor.toArgb()
                // Light status bar appearance draws dark icons, so they stay visible on the light
                // bar.
                WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = true
                ActivityScreen(viewModel)
                // Placed after ActivityScreen so that the dialog, when shown, is composed over the
                // screen.
                showUpdateDialog()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        reviewManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            // Resumes an immediate update that was already started
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                reviewManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    activityResultLauncher,
                    AppUpdateOptions.newBuilder(updateType).build()
                )
            }
        }
    }

    fun checkForCustomUpdate() {
        // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed. The
        // repository's result, whether null or a message, replaces the current state.
        lifecycleScope.launch {
            val responseInRelay = CustomUpdateRepository.getCustomUpdateMessage()
            customUpdateMessage.value = responseInRelay
            Log.d(
                "CustomUpdate",
                "checkForCustomUpdate: " + customUpdateMessage.value
            )
        }
    }

    /**
     * When the client is not ready yet, this starts fetching one and returns without executing the
     * action. That call produces no token, and only a later call after the client arrives runs the
     * action.
     */
    fun executeAction(action: RecaptchaAction) {
        lifecycleScope.launch {
            if (!this@MainActivity::recaptchaClient.isInitialized) {
                lifecycleScope.launch {
                    Recaptcha.getClient(application, "YOUR_RECAPTCHA_SITE_KEY")
                        .onSuccess { client -> recaptchaClient = client }
                }
                return@launch
            }
            recaptchaClient.execute(action)
                .onSuccess { token ->
                    recaptchaToken = token
                    Log.d("reCAPTCHA Token", "reCAPTCHA Token received")
                    val refreshToken = SecureStorage.prefs.getString("ZTXRefreshToken", "").toString()
                    // The token refresh is only requested when a refresh token is stored.
                    if (refreshToken.isNotEmpty()) {
                        val activityRecaptchaToken = recaptchaToken ?: ""
                        // Launched in the view model's scope, so the refresh can outlive this
                        // activity's lifecycleScope.
                        viewModel.viewModelScope.launch {
                            viewModel.refreshToken(activityRecaptchaToken, refreshToken)
                        }
                    }
                }
                .onFailure { exception ->
                    Log.e(
                        "reCAPTCHA get token error",
                        "reCAPTCHA client failed with error: " + exception.localizedMessage
                    )
                }
        }
    }
}
