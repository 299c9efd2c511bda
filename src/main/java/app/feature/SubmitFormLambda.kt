package app.feature

import androidx.lifecycle.viewModelScope
import app.profile.ProfileViewModel
import app.profile.UpdateProfileCoroutine
import D0.u0_2
import kotlinx.coroutines.launch

/**
 * Fills empty city and state with "-", clears the submitting flag, then launches the profile
 * update, passing null for the personal fields when useDefaults is set.
 */
class SubmitFormLambda(
    private val scope: ProfileViewModel,
    private val useDefaults: Boolean,
    private val city: u0_2<String>,
    private val state: u0_2<String>,
    private val submitting: u0_2<Boolean>,
    private val firstName: u0_2<String>,
    private val lastName: u0_2<String>,
    private val email: u0_2<String>,
    private val phone: u0_2<String>,
    private val address: u0_2<String>,
    private val zipCode: u0_2<String>,
    private val companyName: u0_2<String>,
    private val referralCode: u0_2<String>
) : Function0<Unit> {
    override fun invoke() {
        // The "-" placeholders are written back to the state, so the form shows them and they are
        // what gets sent.
        if (city.value.isEmpty()) {
            city.value = "-"
        }
        if (state.value.isEmpty()) {
            state.value = "-"
        }
        // Cleared before the launch, so it is already false even if the update later fails.
        submitting.value = false

        // With useDefaults set, the four personal fields go as null whatever was typed.
        val firstNameArg = if (useDefaults) null else firstName.value
        val lastNameArg = if (useDefaults) null else lastName.value
        val emailArg = if (useDefaults) null else email.value
        val phoneArg = if (useDefaults) null else phone.value

        // The last argument is the coroutine's continuation, supplied later by launch.
        val coroutineJob = UpdateProfileCoroutine(
            scope,
            firstNameArg,
            lastNameArg,
            emailArg,
            phoneArg,
            state.value,
            city.value,
            address.value,
            zipCode.value,
            companyName.value,
            referralCode.value,
            null
        )
        // Runs on viewModelScope, so it is cancelled when the view model is cleared; invoke
        // returns before the update finishes.
        scope.viewModelScope.launch(block = coroutineJob)
    }
}
