package app.feature

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.profile.ProfileViewModel
import app.profile.updateProfile
import kotlinx.coroutines.launch

/**
 * Validates the personal-details form, sets the error flag of the first empty field, and launches
 * the profile update (PATCH me/info) when all are filled.
 */
class ValidateAndSubmitLambda(
    private val skipChecks: Boolean,
    private val scope: ProfileViewModel,
    private val firstName: MutableState<String>,
    private val firstNameError: MutableState<Boolean>,
    private val lastName: MutableState<String>,
    private val lastNameError: MutableState<Boolean>,
    private val dateOfBirth: MutableState<String>,
    private val dateOfBirthError: MutableState<Boolean>,
    private val nationality: MutableState<String>,
    private val nationalityError: MutableState<Boolean>,
    private val address: MutableState<String>,
    private val addressError: MutableState<Boolean>,
    private val city: MutableState<String>,
    private val cityError: MutableState<Boolean>,
    private val country: MutableState<String>,
    private val postalCode: MutableState<String>,
    private val countryPostalCodeError: MutableState<Boolean>,
    private val phoneCountry: MutableState<String>,
    private val phone: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        // With skipChecks set (a verified profile), the four identity fields are neither checked
        // nor sent; they go as null.
        if (!skipChecks) {
            // Checks stop at the first empty field, so one call sets at most one error flag and
            // clears none; spaces count as filled.
            if (firstName.value.isEmpty()) {
                firstNameError.value = true
                return
            }
            if (lastName.value.isEmpty()) {
                lastNameError.value = true
                return
            }
            if (dateOfBirth.value.isEmpty()) {
                dateOfBirthError.value = true
                return
            }
            if (nationality.value.isEmpty()) {
                nationalityError.value = true
                return
            }
        }

        // Address, city, country and postal code are checked even when skipChecks is set.
        if (address.value.isEmpty()) {
            addressError.value = true
            return
        }
        if (city.value.isEmpty()) {
            cityError.value = true
            return
        }
        // One flag covers both country and postal code; either being empty sets it.
        if (country.value.isEmpty() || postalCode.value.isEmpty()) {
            countryPostalCodeError.value = true
            return
        }

        val firstNameArg = if (skipChecks) null else firstName.value
        val lastNameArg = if (skipChecks) null else lastName.value
        val dateOfBirthArg = if (skipChecks) null else dateOfBirth.value
        val nationalityArg = if (skipChecks) null else nationality.value

        // Launched on viewModelScope only after every check passes; invoke returns before the
        // update completes.
        scope.viewModelScope.launch {
            scope.updateProfile(
                firstNameArg, lastNameArg, dateOfBirthArg, nationalityArg, address.value, postalCode.value,
                city.value, country.value, phoneCountry.value.ifEmpty { null }, phone.value.ifEmpty { null }
            )
        }
    }
}
