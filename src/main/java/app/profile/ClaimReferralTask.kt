/*
 * Claims a referral code through the API and reports the result on ProfileViewModel, turning
 * caSurveyLoading on around the call. A successful response stores its data in referralData and
 * sets travelDocumentsLoading true, which here serves as the success signal. A failed status
 * stores the parsed error code and HTTP status, an exception stores its message, and both set the
 * flag false.
 */
package app.profile

import android.util.Log
import com.meltenor.meltenor.network.interfaces.APIService
import app.camera2.parseErrorContent
import net.quameren.NetworkModule

class ClaimReferralTask(
    private val viewModel: ProfileViewModel,
    private val referralCode: String
) {

    suspend fun run() {
        viewModel.caSurveyLoading.emit(true)
        try {
            val client = NetworkModule.getApiService().claimReferral(
                APIService.ReferralClaimAddition(
                    referralCode
                )
            )
            viewModel.caSurveyLoading.emit(false)
            if (client.raw().isSuccessful) {
                client.body()?.also {
                    Log.d("Claim Referral", "Claim Referral: $it")
                    viewModel.referralData.value = it.data
                    viewModel.travelDocumentsLoading.value = true
                }
            } else {
                Log.e("Claim Referral failed", "Claim Referral failed")
                // When no error can be parsed, a null error code is passed on.
                val error = client.errorBody().parseErrorContent()
                viewModel.setErrorMessage(error?.code)
                viewModel.setStatusCode(client.raw().code)
                viewModel.travelDocumentsLoading.value = false
            }
        } catch (ex: java.lang.Exception) {
            viewModel.caSurveyLoading.emit(false)
            ex.localizedMessage?.also {
                Log.e("Claim Referral exception", it)
            }
            viewModel.setErrorMessage(ex.message)
            viewModel.travelDocumentsLoading.value = false
        }
    }
}
