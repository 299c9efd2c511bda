/*
 * Builds a bank refund method from the holder details plus a map of country-specific fields, and
 * sends it to the API. caSurveyLoading is raised before the request and cleared afterwards. A
 * successful response with a body replaces the view model's refund methods and sets profileUpdated
 * true. An HTTP error or exception records an error message and sets profileUpdated false.
 */
package app.profile

import android.util.Log
import bankfield.BankField
import app.camera2.parseErrorContent
import com.meltenor.meltenor.refunds.bank.data.models.BankAddition
import net.quameren.NetworkModule

suspend fun addBankCoroutine(
    viewModel: ProfileViewModel,
    holderName: String,
    bankCountry: String,
    bicSwift: String,
    bankAccountNumber: String,
    currency: String,
    defaultMethod: String,
    bankFields: Map<BankField, String>
) {

    viewModel.caSurveyLoading.value = true

    try {

        // Each map lookup yields null when that BankField key is absent, so only the fields the
        // caller supplied are filled. For example, a map holding just SORT_CODE gives sortCode
        // that value and leaves the other eleven fields null.
        val bank = BankAddition(
            name = holderName,
            countryCode = bankCountry,
            bicSwift = bicSwift,
            number = bankAccountNumber,
            currency = currency,
            defaultMethod = defaultMethod,
            routingNumber = bankFields[BankField.ROUTING_NUMBER],
            institutionNumber = bankFields[BankField.INSTITUTION_NUMBER],
            transitNumber = bankFields[BankField.TRANSIT_NUMBER],
            bsbCode = bankFields[BankField.BSB_CODE],
            rutNumber = bankFields[BankField.RUT_NUMBER],
            sortCode = bankFields[BankField.SORT_CODE],
            accountType = bankFields[BankField.ACCOUNT_TYPE],
            branchName = bankFields[BankField.BRANCH_NAME],
            bankName = bankFields[BankField.BANK_NAME],
            branchCode = bankFields[BankField.BRANCH_CODE],
            cpf = bankFields[BankField.CPF],
            ifsc = bankFields[BankField.IFSC]
        )

        val apiService = NetworkModule.getApiService()
        val apiResponse = apiService.updateBankRefundMethod(bank)

        // Reset before checking the result, so the flag clears on both success and HTTP error.
        viewModel.caSurveyLoading.value = false

        if (apiResponse.isSuccessful) {
            val response = apiResponse.body()
            // If the body is null on a successful response, neither the refund methods nor
            // profileUpdated change.
            if (response != null) {
                Log.d("Add Bank", "Add Bank: $response")

                viewModel.setRefundMethods(response.refundMethodDatas)
                viewModel.profileUpdated.value = true
            }
        } else {
            Log.e("Add Bank failed", "Add Bank failed")
            val errorBodyResponse = apiResponse.errorBody()?.parseErrorContent()
            // The code parsed from the error body becomes the error message, and is null when
            // there is no body. The HTTP status is stored separately through setStatusCode.
            viewModel.setErrorMessage(errorBodyResponse?.code)
            viewModel.setStatusCode(apiResponse.code())
            viewModel.profileUpdated.value = false
        }

    } catch (e: Exception) {

        // An exception thrown by the request bypasses the reset above, so the flag is cleared
        // again here.
        viewModel.caSurveyLoading.value = false
        e.localizedMessage?.let { Log.e("Add Bank exception", it) }
        viewModel.setErrorMessage(e.message)
        viewModel.profileUpdated.value = false

    }
}
