package app.profile

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera2.parseErrorContent
import app.utils.UserPreferences
import com.meltenor.meltenor.network.interfaces.APIService
import com.meltenor.meltenor.network.models.kyc.KYCIdentifier
import com.meltenor.meltenor.network.models.me.Profile
import com.meltenor.meltenor.network.models.me.ProfileData
import com.meltenor.meltenor.network.models.me.ProfileInfoData
import com.meltenor.meltenor.network.models.me.RefundMethodData
import com.meltenor.meltenor.network.models.promoCodes.PromoCodeData
import com.meltenor.meltenor.network.models.referral.ReferralData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.quameren.apiV2Service
import net.quameren.getApiService

/**
 * Screen state for the profile area. Every request helper records a failure the same way: the
 * server error code goes in errorMessage and the HTTP status in statusCode. A thrown exception
 * sets only errorMessage.
 */
class ProfileViewModel : ViewModel() {
    private val profileData = mutableStateOf<ProfileData?>(null)

    private val profileInfo = mutableStateOf<ProfileInfoData?>(null)

    private val availablePromoCodes = mutableStateOf(emptyList<PromoCodeData>())
    private val usedPromoCodes = mutableStateOf(emptyList<PromoCodeData>())

    private val referralData = mutableStateOf<ReferralData?>(null)

    /**
     * Starts as an empty list, but setRefundMethods also accepts null.
     */
    private val refundMethods = mutableStateOf<List<RefundMethodData>?>(listOf())
    private val travelDocuments = mutableStateOf<List<Any>>(listOf())

    private val statusCode = mutableStateOf<Int?>(null)

    private val errorMessage = mutableStateOf<String?>(null)

    private val _profileLoading = MutableStateFlow(false)
    private val _caSurveyLoading = MutableStateFlow(false)
    private val profileFetched = mutableStateOf(false)
    private val promoCodesLoading = mutableStateOf(false)
    private val refundMethodsLoading = mutableStateOf(false)
    private val referralLoading = mutableStateOf(false)
    private val travelDocumentsLoading = mutableStateOf(false)
    private val webKycLoading = mutableStateOf<Boolean>(false)
    private val profileUpdated = mutableStateOf(false)
    private val profileUpdating = mutableStateOf(false)
    private val referralFetched = mutableStateOf(false)
    private val refundMethodsFetched = mutableStateOf(false)
    private val promoCodesFetched = mutableStateOf(false)
    private val webKycIdentifier = mutableStateOf<KYCIdentifier?>(null)
    private val caSurveySubmitted = mutableStateOf(false)
    private val webKycFetched = mutableStateOf(false)
    private val webKycSubmitted = mutableStateOf(false)

    /**
     * Both filters use the same test, so every code lands in exactly one list. Any other status,
     * including null, counts as used. For example, statuses available, expired and activated give
     * two available codes and one used code.
     */
    fun splitPromoCodes(promoCodes: List<PromoCodeData>) {
        val availableCodes = promoCodes.filter {
            it.status == "available" || it.status == "activated"
        }

        val usedCodes = promoCodes.filter {
            it.status != "available" && it.status != "activated"
        }

        availablePromoCodes.value = availableCodes
        usedPromoCodes.value = usedCodes
    }

    /**
     * Replaces the stored profile before the derived fields are read. Missing profile info becomes
     * null, and missing documents or refund methods become empty lists.
     */
    fun applyProfile(profile: Profile) {
        val p = profile.data
        profileData.value = p
        val data = getProfileData()

        val profileInfoData = getProfileData()?.profileInfo
        profileInfo.value = profileInfoData

        travelDocuments.value = getProfileData()?.travelDocuments ?: emptyList()

        setRefundMethods(getProfileData()?.refundMethods ?: emptyList())

        if (data != null) {
            val saveEmail = data.email
            // Writes the email only when it differs from the stored value, so repeated fetches of
            // an unchanged profile do not rewrite preferences. Throws if UserPreferences.prefs has
            // not been set.
            if (saveEmail != UserPreferences.prefs!!.getString("ZTXUserEmail", "").toString()) {
                UserPreferences.save(data.email, "ZTXUserEmail")
            }
        }
    }

    fun getErrorMessage(): String? {
        return errorMessage.value
    }

    fun fetchProfile() {
        viewModelScope.launch {
            try {
                // The loading flag is cleared on both the response path and the exception path, so
                // it cannot stay true after the request ends.
                _profileLoading.value = true
                val response = getApiService().getProfile()
                _profileLoading.value = false

                if (response.isSuccessful) {
                    response.body()?.let {
                        Log.d("Get Profile", "Get Profile: $it")

                        applyProfile(it)
                    }
                    // A successful response with an empty body still counts as fetched, even
                    // though the profile state is left unchanged.
                    profileFetched.value = true
                } else {
                    Log.e("Get Profile failed", "Get Profile failed")
                    val error = response.errorBody()?.let { parseErrorContent(it) }
                    setErrorMessage(error?.code)
                    setStatusCode(response.code())
                    profileFetched.value = false
                }
            } catch (e: Exception) {
                // The exception path leaves statusCode unchanged, so any earlier status stays
                // until clearErrors runs.
                _profileLoading.value = false
                e.localizedMessage?.let { Log.e("Get Profile exception", it) }
                setErrorMessage(e.message)
                profileFetched.value = false
            }
        }
    }

    fun getProfileData(): ProfileData? {
        return profileData.value
    }

    /**
     * Resets both error fields together, so the screen does not show a code from one failure next
     * to a message from another.
     */
    fun clearErrors() {
        setErrorMessage(null)
        setStatusCode(null)
    }

    fun getReferralData(): ReferralData? {
        return referralData.value
    }

    fun getStatusCode(): Int? {
        return statusCode.value
    }

    fun getRefundMethods(): List<RefundMethodData>? {
        return refundMethods.value
    }

    /**
     * Sets no loading or fetched flag. On failure the previous identifier is kept.
     */
    fun fetchWebKycIdent(email: String) {
        viewModelScope.launch {
            try {
                val response = apiV2Service.getWebKycIdentifier(email)

                if (response.isSuccessful) {
                    response.body()?.let {
                        Log.d("Get webKYC ident", "Get webKYC ident: $it")
                        webKycIdentifier.value = it.payload.identifier
                    }
                } else {
                    Log.e("Get webKYC ident failed", "Get webKYC ident failed")
                    val error = response.errorBody()?.let { parseErrorContent(it) }
                    setErrorMessage(error?.code)
                    setStatusCode(response.code())
                }
            } catch (e: Exception) {
                e.localizedMessage?.let { Log.e("Get webKYC ident exception", it) }
                setErrorMessage(e.message)
            }
        }
    }

    fun setStatusCode(code: Int?) {
        statusCode.value = code
    }

    fun setErrorMessage(message: String?) {
        errorMessage.value = message
    }

    fun setRefundMethods(refundMethods: List<RefundMethodData>?) {
        this.refundMethods.value = refundMethods
    }

    fun submitCaSurvey(email: String, caResidenceAddress: String) {
        viewModelScope.launch {
            try {
                _caSurveyLoading.value = true

                val submission = APIService.CASurveySubmission(email, caResidenceAddress)

                val response = getApiService().submitCASurvey(submission)
                // Cleared before the response is checked, so failed responses also end the loading
                // state.
                _caSurveyLoading.value = false

                if (response.isSuccessful) {
                    Log.d("Submit CA survey success", "Submit CA survey succeeded")
                    caSurveySubmitted.value = true
                } else {
                    Log.e("Submit CA survey failed", "Submit CA survey failed")
                    val error = response.errorBody()?.let { parseErrorContent(it) }
                    setErrorMessage(error?.code)
                    setStatusCode(response.code())
                    caSurveySubmitted.value = false
                }
            } catch (e: Exception) {
                _caSurveyLoading.value = false
                e.localizedMessage?.let {
                    Log.e("Submit CA survey exception", it)
                }
                setErrorMessage(e.message)
                caSurveySubmitted.value = false
            }
        }
    }
}
