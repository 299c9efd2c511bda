/*
 * Holds the profile screen's state as Compose state plus two StateFlows, and runs its requests on
 * viewModelScope. Each request method calls the API and writes the result into its fields. On
 * failure it stores the parsed error code in errorMessage and the HTTP status in statusCode. Every
 * request shares that pair, so the latest failure overwrites earlier ones. applyProfile fans a
 * fetched profile out into profileData, profileInfo, travelDocuments and refundMethods and stores
 * the email in preferences. splitPromoCodes receives the list that getPromoCodes fetches, and
 * clearErrors resets the shared error pair.
 */
package app.profile

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera2.parseErrorContent
import app.utils.PreferencesHolder
import com.meltenor.meltenor.network.interfaces.APIService
import com.meltenor.meltenor.network.models.kyc.KYCIdentifier
import com.meltenor.meltenor.network.models.me.Profile
import com.meltenor.meltenor.network.models.me.ProfileData
import com.meltenor.meltenor.network.models.me.ProfileInfoData
import com.meltenor.meltenor.network.models.me.RefundMethodData
import com.meltenor.meltenor.network.models.me.TravelDocumentData
import com.meltenor.meltenor.network.models.promoCodes.PromoCodeData
import com.meltenor.meltenor.network.models.referral.ReferralData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.quameren.apiV2Service
import net.quameren.getApiService

class ProfileViewModel : ViewModel() {
    internal val profileData = mutableStateOf<ProfileData?>(null)

    internal val profileInfo = mutableStateOf<ProfileInfoData?>(null)

    /**
     * Filled only by splitPromoCodes; together the two lists hold every code of the last fetch
     * exactly once.
     */
    internal val availablePromoCodes = mutableStateOf(emptyList<PromoCodeData>())
    internal val usedPromoCodes = mutableStateOf(emptyList<PromoCodeData>())

    internal val referralData = mutableStateOf<ReferralData?>(null)

    /**
     * Nullable although it starts as an empty list, because setRefundMethods accepts null.
     */
    internal val refundMethods = mutableStateOf<List<RefundMethodData>?>(listOf())
    internal val travelDocuments = mutableStateOf<List<TravelDocumentData>>(listOf())

    /**
     * Shared by every request: set on non-2xx replies, left as is on exceptions, cleared by
     * clearErrors.
     */
    internal val statusCode = mutableStateOf<Int?>(null)

    internal val errorMessage = mutableStateOf<String?>(null)

    /**
     * Unlike the other flags, these two are StateFlows, so they are observed through flow
     * collection rather than Compose state reads.
     */
    internal val _profileLoading = MutableStateFlow(false)
    internal val caSurveyLoading = MutableStateFlow(false)
    /**
     * Records whether the latest fetchProfile attempt succeeded; each failure or exception sets it
     * back to false.
     */
    internal val profileFetched = mutableStateOf(false)
    internal val promoCodesLoading = mutableStateOf(false)
    internal val refundMethodsLoading = mutableStateOf(false)
    internal val referralLoading = mutableStateOf(false)
    internal val travelDocumentsLoading = mutableStateOf(false)
    internal val webKycLoading = mutableStateOf<Boolean>(false)
    internal val profileUpdated = mutableStateOf(false)
    internal val profileUpdating = mutableStateOf(false)
    internal val referralFetched = mutableStateOf(false)
    internal val refundMethodsFetched = mutableStateOf(false)
    internal val promoCodesFetched = mutableStateOf(false)
    internal val webKycIdentifier = mutableStateOf<KYCIdentifier?>(null)
    internal val caSurveySubmitted = mutableStateOf(false)
    internal val webKycFetched = mutableStateOf(false)
    internal val webKycSubmitted = mutableStateOf(false)

    /**
     * Statuses "available" and "activated" count as available, and any other value counts as used.
     * Example: statuses [available, expired, activated] give two available codes and one used.
     * Matching is exact and case-sensitive.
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
     * Writes profileData first, so the later getProfileData() calls already read the new value;
     * missing travel documents or refund methods become empty lists rather than null.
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
            // an unchanged profile do not rewrite preferences. Throws if PreferencesHolder.preferences
            // has not been set.
            if (saveEmail != PreferencesHolder.preferences.getString("ZTXUserEmail", "").toString()) {
                PreferencesHolder.preferences.edit().putString("ZTXUserEmail", data.email).apply()
            }
        }
    }

    fun getErrorMessage(): String? {
        return errorMessage.value
    }

    /**
     * Sets profileFetched to true on any 2xx reply, even with an empty body, in which case no
     * profile field changes.
     */
    fun fetchProfile() {
        viewModelScope.launch {
            try {
                _profileLoading.value = true
                val response = getApiService().getProfile()
                // Cleared as soon as the call returns, before the reply is checked; the catch
                // block clears it too, because an exception from the call skips this line.
                _profileLoading.value = false

                if (response.isSuccessful) {
                    response.body()?.let {
                        Log.d("Get Profile", "Get Profile: $it")

                        applyProfile(it)
                    }
                    profileFetched.value = true
                } else {
                    Log.e("Get Profile failed", "Get Profile failed")
                    // The parsed error's code field, not free text, is what gets stored as the
                    // error message.
                    val error = response.errorBody().parseErrorContent()
                    setErrorMessage(error?.code)
                    setStatusCode(response.code())
                    profileFetched.value = false
                }
            } catch (e: Exception) {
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
     * Resets both shared error fields; exception paths set only errorMessage, so without this
     * statusCode can outlive the failure that set it.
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
     * Sets no loading flag; a 2xx reply with an empty body leaves webKycIdentifier as it was.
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
                    val error = response.errorBody().parseErrorContent()
                    setErrorMessage(error?.code)
                    setStatusCode(response.code())
                }
            } catch (e: Exception) {
                e.localizedMessage?.let { Log.e("Get webKYC ident exception", it) }
                setErrorMessage(e.message)
            }
        }
    }

    /**
     * Starts the web identity check for a missing document: its link lands in webKycIdentifier,
     * which the required-documents screen opens. The server picks the document, so the type is
     * not sent.
     */
    fun startWebKyc(type: String?) {
        // Prefers the loaded profile's email, then the one applyProfile stored in preferences, and
        // sends an empty string if neither exists.
        fetchWebKycIdent(getProfileData()?.email ?: PreferencesHolder.preferences.getString("ZTXUserEmail", "").toString())
    }

    /** Promo codes screen's Apply: POST me/promo-codes; a reply with codes sets referralLoading (the input reset). */
    fun applyPromoCode(code: String) {
        viewModelScope.launch { addPromoCodeCoroutine(this@ProfileViewModel, code) }
    }

    /** Claim sheet: POST me/referral/claim with the method's id; success sets referralData and travelDocumentsLoading. */
    fun claimReferralReward(method: RefundMethodData) {
        viewModelScope.launch { ClaimReferralTask(this@ProfileViewModel, method.refundMethodID).run() }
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

    /**
     * caSurveyLoading brackets the call; caSurveySubmitted ends true only on a 2xx reply and false
     * on any failure or exception.
     */
    fun submitCaSurvey(email: String, caResidenceAddress: String) {
        viewModelScope.launch {
            try {
                caSurveyLoading.value = true

                val submission = APIService.CASurveySubmission(email, caResidenceAddress)

                val response = getApiService().submitCASurvey(submission)
                caSurveyLoading.value = false

                if (response.isSuccessful) {
                    Log.d("Submit CA survey success", "Submit CA survey succeeded")
                    caSurveySubmitted.value = true
                } else {
                    Log.e("Submit CA survey failed", "Submit CA survey failed")
                    val error = response.errorBody().parseErrorContent()
                    setErrorMessage(error?.code)
                    setStatusCode(response.code())
                    caSurveySubmitted.value = false
                }
            } catch (e: Exception) {
                // Reset here as well, since an exception from the call skips the reset that
                // follows it.
                caSurveyLoading.value = false
                e.localizedMessage?.let {
                    Log.e("Submit CA survey exception", it)
                }
                setErrorMessage(e.message)
                caSurveySubmitted.value = false
            }
        }
    }
}
