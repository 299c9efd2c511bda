/*
 * Runs an in-app identity verification in three steps. launchSumsub looks up the user's
 * verification id from the stored email, launchSumsubSDK trades that id for an access token, and
 * initSdk builds the SDK with a locale, theme fonts and the three handler lambdas before it is
 * launched. Both network steps run in viewModelScope and report failures through errorMessage and
 * errorCode, which are Compose state. The built SDK is kept in sdkInstance, and its completion
 * callback writes mutableFinished, which is exposed read-only as sdkCompleted. If no Activity can
 * be reached from the given context, no SDK is built and nothing is launched.
 */
package app.sumsub.viewmodel

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera2.parseErrorContent
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.camera2.findActivity
import app.theme.ThemeConfigurator
import app.theme.TypefaceResolver
import app.utils.PreferencesHolder
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.data.listener.TokenExpirationHandler
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.model.SNSInitConfig
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.core.theme.SNSTheme
import com.meltenor.meltenor.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import net.quameren.NetworkModule
import java.util.Locale

private const val TAG = "sumsubViewModel"

class SumsubViewModel : ViewModel() {

    /**
     * Holds the SDK from the latest initSdk call; it is null before the first build or when no
     * Activity was found.
     */
    val sdkInstance: MutableState<SNSMobileSDK.SDK?> = mutableStateOf(null)

    /**
     * Set only by completionHandler: true for a result state, false for any other outcome. The
     * required-documents screen resets it after acting on a completion.
     */
    val mutableFinished = MutableStateFlow<Boolean?>(null)
    /**
     * Read-only view of mutableFinished for observers; it is the same flow object, so a value set
     * there shows up here at once.
     */
    val sdkCompleted: StateFlow<Boolean?> = mutableFinished

    /**
     * Passed to the SDK builder as the state listener. It only logs the new state and never reads
     * prevState, so it changes nothing in this view model.
     */
    val stateListener: (SNSSDKState, SNSSDKState) -> Unit = { newState: SNSSDKState, prevState: SNSSDKState ->
        when (newState) {
            is SNSSDKState.Ready -> {
                Log.d(TAG, "SDK is ready")
            }

            is SNSSDKState.Failed -> {
                Log.d(TAG, "SDK failure")
            }

            is SNSSDKState.Initial -> {
                Log.d(TAG, "No verification steps are passed yet")
            }

            is SNSSDKState.Incomplete -> {
                Log.d(TAG, "Some but not all verification steps are passed over")
            }

            is SNSSDKState.Pending -> {
                Log.d(TAG, "Verification is in pending state")
            }

            is SNSSDKState.FinallyRejected -> {
                Log.d(TAG, "Applicant has been finally rejected")
            }

            is SNSSDKState.TemporarilyDeclined -> {
                Log.d(TAG, "Applicant has been declined temporarily")
            }

            is SNSSDKState.Approved -> {
                Log.d(TAG, "Applicant has been approved")
            }

            is SNSSDKState.ActionCompleted -> {
                Log.d(TAG, "Action completed")
            }
        }
    }

    /**
     * Passed to the SDK as its error callback. It logs by exception kind and adds the API
     * description only for Api errors; it never touches errorMessage or errorCode.
     */
    val errorHandler: (SNSException) -> Unit = { exception: SNSException ->
        when (exception) {
            is SNSException.Api -> Log.e(
                TAG,
                "onSDKErrorHandler Api exception. " + exception.description
            )

            is SNSException.Network -> Log.e(TAG, "onSDKErrorHandler Network exception.")

            is SNSException.Unknown -> Log.e(TAG, "onSDKErrorHandler Unknown exception.")
        }
    }

    /**
     * A successful close counts as finished only for the result states listed below. For example,
     * SuccessTermination with Approved sets true, while SuccessTermination with Initial or
     * Incomplete falls to the else branch and sets false.
     */
    val completionHandler: (SNSCompletionResult, SNSSDKState) -> Unit = { result: SNSCompletionResult, newState: SNSSDKState ->
        when (result) {
            is SNSCompletionResult.SuccessTermination -> when (newState) {
                is SNSSDKState.Pending -> {
                    Log.d(TAG, "Verification is in pending state")
                    mutableFinished.value = true
                }

                is SNSSDKState.FinallyRejected -> {
                    Log.d(TAG, "Applicant has been finally rejected")
                    mutableFinished.value = true
                }

                is SNSSDKState.TemporarilyDeclined -> {
                    Log.d(TAG, "Applicant has been declined temporarily")
                    mutableFinished.value = true
                }

                is SNSSDKState.Approved -> {
                    Log.d(TAG, "Applicant has been approved")
                    mutableFinished.value = true
                }

                is SNSSDKState.ActionCompleted -> {
                    Log.d(TAG, "The SDK finished successfully")
                    mutableFinished.value = true
                }

                else -> {
                    Log.d(TAG, "The SDK finished successfully")
                    mutableFinished.value = false
                }
            }

            is SNSCompletionResult.AbnormalTermination -> {
                // An abnormal close sets false whatever newState is.
                Log.e(
                    TAG,
                    "${result.exception} The SDK got closed because of errors"
                )
                mutableFinished.value = false
            }
        }
    }


    /**
     * Passed to withAccessToken in initSdk, so the SDK calls this handler when the token expires
     * instead of this view model fetching a new one.
     */
    val tokenExpirationHandler = BlankTokenExpirationHandler()

    val errorMessage: MutableState<String?> = mutableStateOf(null)

    /**
     * Starts at -999 instead of null. A failed response overwrites it with the HTTP status, but a
     * thrown exception leaves it as it was.
     */
    val errorCode: MutableState<Int?> = mutableStateOf(-999)

    /**
     * Starts the in-app verification for one document type: the user's verification id comes from
     * the web flow (GET kyc/web), then launchSumsubSDK fetches its access token. The type is not
     * sent; the SDK asks for the document itself.
     */
    fun launchSumsub(applicationContext: Context, theme: FontFamily.Resolver, type: String?) {
        // Runs in viewModelScope, so the request is cancelled if the view model is cleared before
        // it finishes.
        viewModelScope.launch {
            try {
                val email = PreferencesHolder.preferences.getString("ZTXUserEmail", "").toString()
                val response = NetworkModule.apiV2Service.value.getWebKycIdentifier(email)
                val azureId = response.body()?.payload?.identifier?.id
                // A successful status alone is not enough: the nested id must also be present,
                // otherwise the else branch records the error body's code and the status.
                if (response.isSuccessful && azureId != null) {
                    launchSumsubSDK(applicationContext, theme, azureId)
                } else {
                    // errorMessage receives the code field parsed from the error body, not
                    // readable text.
                    errorMessage.value = response.errorBody().parseErrorContent()?.code
                    errorCode.value = response.code()
                }
            } catch (e: Exception) {
                errorMessage.value = e.message
                Log.e(TAG, "Failed to fetch the verification id", e)
            }
        }
    }

    fun launchSumsubSDK(
        applicationContext: Context,
        theme: FontFamily.Resolver,
        azureId: String,
    ) {
        viewModelScope.launch {
            try {
                val apiService = NetworkModule.apiV2Service.value
                val response = apiService.fetchAccessToken(azureId)
                if (response.isSuccessful) {
                    val token = response.body()?.payload?.currentIdentifier?.token
                    // A successful response without a token ends quietly: no SDK is built and no
                    // error is recorded.
                    if (token != null) {
                        // initSdk stores the SDK in sdkInstance before it returns, so the safe
                        // call on the next line sees it. If no Activity was found, the value is
                        // null and launch is skipped.
                        initSdk(this@SumsubViewModel, token, applicationContext, theme)
                        sdkInstance.value?.launch()
                    }
                } else {
                    errorMessage.value = response.errorBody().parseErrorContent()?.code
                    errorCode.value = response.code()
                    Log.e(
                        TAG,
                        "Failed to fetch access token, error: ${errorMessage.value}"
                    )
                }
            } catch (e: Exception) {
                errorMessage.value = e.message
                Log.e(TAG, "Failed to fetch access token", e)
            }
        }
    }

    private fun initSdk(
        viewModel: SumsubViewModel,
        token: String,
        applicationContext: Context,
        theme: FontFamily.Resolver,
    ) {
        // The SDK builder needs an Activity. If the context leads to none, the let block is
        // skipped and sdk is null.
        val activity = applicationContext.findActivity()
        val sdk = activity?.let {
            // Only the zh, en and fr languages of the first configured locale are passed on; any
            // other language, such as de, becomes en.
            val snsBuilder = SNSMobileSDK.Builder(activity)
                // Provide the access token for the SDK
                .withAccessToken(token, tokenExpirationHandler)
                .withLocale(
                    Locale(
                        when (applicationContext.resources.configuration.locales[0].language) {
                            "zh" -> "zh"
                            "en" -> "en"
                            "fr" -> "fr"
                            else -> "en"  // Default to English for other languages
                        }
                    )
                )
                .withConf(
                    SNSInitConfig(
                        PreferencesHolder.preferences.getString("ZTXUserEmail", "").toString()
                    )
                )
                .withTheme(R.style.AppTheme)
                .withHandlers(
                    errorHandler,
                    stateListener,
                    completionHandler
                )

            // Each weight must resolve to a typeface. A null here throws, and the exception lands
            // in launchSumsubSDK's catch, which puts its message into errorMessage.
            val titleFont = TypefaceResolver.resolveTypeface(theme, FontWeight.Bold)!!
            val subtitleFont = TypefaceResolver.resolveTypeface(theme, FontWeight.SemiBold)!!
            val textFont = TypefaceResolver.resolveTypeface(theme, FontWeight.Normal)!!
            val smallFont = TypefaceResolver.resolveTypeface(theme, FontWeight.Light)!!

            // headline2 reuses the Normal-weight text font and the SemiBold font goes to
            // subtitles, so the Bold font is used only for headline1.
            val configurator = ThemeConfigurator(
                headline1Typeface = titleFont,
                headline2Typeface = textFont,
                captionTypeface = smallFont,
                subtitleTypeface = subtitleFont
            )

            // The built SDK is the last expression of the let block, so it becomes the value of
            // sdk.
            snsBuilder
                .withTheme(SNSTheme(configurator))
                // Build an instance of the SDK class
                .build()

        }
        // Assigned even when null, which replaces any SDK stored by an earlier launch.
        viewModel.sdkInstance.value = sdk
    }

    class BlankTokenExpirationHandler : TokenExpirationHandler {
        override fun onTokenExpired(): String {
            // Token refresh is not handled; an empty token is returned
            return ""
        }
    }


}
