package app.feature

import androidx.lifecycle.viewModelScope
import app.profile.ProfileViewModel
import app.profile.UpdateProfileCoroutine
import D0.u0_2
import kotlinx.coroutines.launch

/**
 * Validates the form fields, sets the error flag of the first empty one, and launches the
 * profile update when all are filled.
 */
class ValidateAndSubmitLambda(
    private val skipChecks: Boolean,
    private val scope: ProfileViewModel,
    private val firstName: u0_2<String>,
    private val firstNameError: u0_2<Boolean>,
    private val lastName: u0_2<String>,
    private val lastNameError: u0_2<Boolean>,
    private val email: u0_2<String>,
    private val emailError: u0_2<Boolean>,
    private val phone: u0_2<String>,
    private val phoneError: u0_2<Boolean>,
    private val address: u0_2<String>,
    private val addressError: u0_2<Boolean>,
    private val city: u0_2<String>,
    private val cityError: u0_2<Boolean>,
    private val state: u0_2<String>,
    private val zipCode: u0_2<String>,
    private val stateZipError: u0_2<Boolean>,
    private val companyName: u0_2<String>,
    private val referralCode: u0_2<String>
) : Function0<Unit> {
    override fun invoke() {
        // With skipChecks set, the four personal fields are neither checked nor sent; they go as
        // null.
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
            if (email.value.isEmpty()) {
                emailError.value = true
                return
            }
            if (phone.value.isEmpty()) {
                phoneError.value = true
                return
            }
        }

        // Address, city, state and zip are checked even when skipChecks is set.
        if (address.value.isEmpty()) {
            addressError.value = true
            return
        }
        if (city.value.isEmpty()) {
            cityError.value = true
            return
        }
        // One flag covers both state and zip; either being empty sets it.
        if (state.value.isEmpty() || zipCode.value.isEmpty()) {
            stateZipError.value = true
            return
        }

        val firstNameArg = if (skipChecks) null else firstName.value
        val lastNameArg = if (skipChecks) null else lastName.value
        val emailArg = if (skipChecks) null else email.value
        val phoneArg = if (skipChecks) null else phone.value
        val cityText = city.value
        val stateText = state.value

        // The last argument is the coroutine's continuation, supplied later by launch.
        val coroutineJob = UpdateProfileCoroutine(scope, firstNameArg, lastNameArg, emailArg, phoneArg,
            zipCode.value, stateText, address.value, cityText,
            companyName.value, referralCode.value, null)
        // Launched on viewModelScope only after every check passes; invoke returns before the
        // update completes.
        scope.viewModelScope.launch(block = coroutineJob)
    }
}
