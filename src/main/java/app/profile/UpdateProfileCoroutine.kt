/*
 * Sends edited profile fields to the server, then stores the returned profile and caches its
 * display name in preferences. caSurveyLoading is emitted true before the request and false once
 * it returns or throws. promoCodesLoading is set true after a successful response and false after
 * a failed one or an exception. Error codes and HTTP status go to the view model's setters.
 */
package app.profile

import android.util.Log
import com.meltenor.meltenor.network.interfaces.APIService
import app.camera2.parseErrorContent
import net.quameren.NetworkModule
import app.utils.PreferencesHolder

internal suspend fun ProfileViewModel.updateProfile(
    firstName: String?,
    lastName: String?,
    dateOfBirth: String?,
    nationality: String?,
    address: String?,
    postalCode: String?,
    city: String?,
    country: String?,
    phoneCountry: String?,
    phone: String?
) {


    caSurveyLoading.emit(true)
    try {
        // addressTwo is always sent as an empty string; a null field is left out of the request.
        val profileUpdate = APIService.ProfileUpdate(
            firstName = firstName,
            lastName = lastName,
            birthday = dateOfBirth,
            nationality = nationality,
            addressStreet1 = address,
            addressStreet2 = "",
            addressPostalCode = postalCode,
            addressCity = city,
            addressCountry = country,
            phoneCountry = phoneCountry,
            phoneNumber = phone
        )

        val apiService = NetworkModule.getApiService()
        val response = apiService.updateProfile(profileUpdate)
        // Loading is cleared before the response is inspected, so both branches below already see
        // it false; the catch block clears it for a call that throws.
        caSurveyLoading.emit(false)
        if (response.raw().isSuccessful) {
            response.body()?.let {
                Log.d("Update Profile Success", "Profile updated: $it")
                profileInfo.value = it.data
                // Reads back the value just stored, so null data or a null displayName leaves the
                // cached name untouched.
                profileInfo.value?.displayName?.let { displayName ->
                    PreferencesHolder.preferences.edit().putString("ZTXUserFullName", displayName).apply()
                }

            }
            promoCodesLoading.value = true

        } else {
            Log.e("Profile update failed", "Profile update failed")
            val errorContent = response.errorBody()?.parseErrorContent()
            setErrorMessage(errorContent?.code)
            setStatusCode(response.raw().code)
            promoCodesLoading.value = false
        }

    } catch (e: Exception) {
        caSurveyLoading.emit(false)
        e.localizedMessage?.let { message -> Log.e("Profile update exception", message) }
        this.setErrorMessage(e.message)
        promoCodesLoading.value = false
    }

}
