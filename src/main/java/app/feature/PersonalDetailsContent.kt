/*
 * Holds a profile form in ten saveable text states, each seeded once from profileInfo, plus seven
 * error flags that ValidateAndSubmitLambda sets and each field clears on edit. Country fields
 * leave for the country list; the code it returns comes back through observeSavedStateValue and
 * lands in the field countryTarget names. A success flag on the view model triggers a profile
 * refresh and a pop, and caSurveyLoading drives the save button's spinner.
 */
package app.feature

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.account.MessageKeyResolver
import app.account.TitleKeyResolver
import app.camera2.observeSavedStateValue
import app.errors.ErrorDialog
import app.profile.ProfileViewModel
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.network.models.me.ProfileInfoData
import com.meltenor.meltenor.screens.common.components.AppButton
import com.meltenor.meltenor.screens.common.components.TextInputField

/**
 * "My profile" (route "myProfile/{isVerified}"): the personal-details form over
 * ValidateAndSubmitLambda. A verified profile keeps its identity fields (names, birth date,
 * nationality) read-only; they are neither checked nor sent. Countries come from the country list
 * ("countries/{type}"), which hands its pick back as "selectedCountryCode". A saved form refreshes
 * the profile and goes back.
 */
@Composable
fun PersonalDetailsContent(
    navigator: NavController,
    viewModel: ProfileViewModel,
    isVerified: Boolean,
    uiState: (TopAppBarState) -> Unit,
    modifier: Modifier = Modifier,
    profileInfo: ProfileInfoData?,
) {
    val title = stringResource(R.string.kak_profile_other_information)
    // Keyed on uiState, so the title is pushed again only when a different callback is passed in.
    LaunchedEffect(uiState) { uiState(TopAppBarState(title = title)) }
    ErrorDialog(
        viewModel.getErrorMessage(), viewModel.getStatusCode(), navigator,
        TitleKeyResolver, MessageKeyResolver, { viewModel.clearErrors() },
    )

    // The initial values are read only on first composition; if profileInfo arrives later or
    // changes, the fields keep what they first got, and a null profile or part gives empty
    // strings.
    val firstName = rememberSaveable { mutableStateOf(profileInfo?.firstName.orEmpty()) }
    val lastName = rememberSaveable { mutableStateOf(profileInfo?.lastName.orEmpty()) }
    val dateOfBirth = rememberSaveable { mutableStateOf(profileInfo?.dateOfBirth.orEmpty()) }
    val nationality = rememberSaveable { mutableStateOf(profileInfo?.nationality.orEmpty()) }
    val address = rememberSaveable { mutableStateOf(profileInfo?.address?.street1.orEmpty()) }
    val city = rememberSaveable { mutableStateOf(profileInfo?.address?.city.orEmpty()) }
    val country = rememberSaveable { mutableStateOf(profileInfo?.address?.country.orEmpty()) }
    val postalCode = rememberSaveable { mutableStateOf(profileInfo?.address?.postalCode.orEmpty()) }
    val phoneCountry = rememberSaveable { mutableStateOf(profileInfo?.phone?.countryCode.orEmpty()) }
    val phone = rememberSaveable { mutableStateOf(profileInfo?.phone?.phoneNumber.orEmpty()) }
    // Indices 0 to 5 serve the first six fields; index 6 is shared by country and postal code; the
    // phone fields have none. Unlike the texts, these flags are not saved, so they reset when the
    // screen is recreated.
    val errors = remember { List(7) { mutableStateOf(false) } }
    // The field the open country list fills in.
    val countryTarget = rememberSaveable { mutableStateOf("") }
    // The code goes to whichever field countryTarget names; with an empty or unknown target it is
    // dropped. Saving the target keeps the routing correct if the process dies while the list is
    // open.
    observeSavedStateValue<String>(navigator, "selectedCountryCode") { code ->
        when (countryTarget.value) {
            "nationality" -> nationality.value = code
            "phone" -> phoneCountry.value = code
            "country" -> country.value = code
        }
    }

    // updateProfile reports success through promoCodesLoading.
    val saved = viewModel.promoCodesLoading
    // Cleared before the refresh and pop, because this check runs on every recomposition and a
    // still-true flag would refetch and pop again.
    if (saved.value) {
        saved.value = false
        // Refetched so the screen this one returns to shows the saved details.
        viewModel.fetchProfile()
        navigator.popBackStack()
    }
    val saving = viewModel.caSurveyLoading.collectAsState()
    // Resolved here because Field shows it as the placeholder of a flagged field, which is empty,
    // since any edit clears the flag.
    val required = stringResource(R.string.profile_field_required)

    // A null error means the field is never marked. Typing clears its own flag at once, so the
    // mark lasts only until the next edit.
    @Composable
    fun Field(state: MutableState<String>, label: Int, error: MutableState<Boolean>?, tag: String, enabled: Boolean = true, keyboard: KeyboardType = KeyboardType.Text) {
        TextInputField.Content(
            value = state.value,
            label = stringResource(label),
            onValueChange = { state.value = it; error?.value = false },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).testTag(tag),
            enabled = enabled,
            isError = error?.value == true,
            placeholder = if (error?.value == true) required else "",
            keyboardOptions = KeyboardOptions(keyboardType = keyboard),
        )
    }

    @Composable
    fun CountryField(state: MutableState<String>, label: Int, error: MutableState<Boolean>?, target: String, enabled: Boolean = true) {
        Box(Modifier.fillMaxWidth()) {
            // Drawn disabled so the keyboard never opens; the text only changes through the picked
            // code.
            Field(state, label, error, target, enabled = false)
            // Drawn after the field and sized to it, so it lies on top and takes every tap.
            // enabled switches the tap off for a verified nationality.
            Box(Modifier.matchParentSize().clickable(enabled = enabled) {
                // Set before navigating so the code handed back is routed to this field.
                countryTarget.value = target
                // Only the phone target opens the phone list. Both nationality and country open
                // "countries/nationality", e.g. target "country" gives route
                // "countries/nationality".
                navigator.navigate("countries/{type}".replace("{type}", if (target == "phone") "phone" else "nationality"))
            })
        }
    }

    // Scrolls because ten fields and the button can be taller than the screen.
    Column(modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        // Verified profiles get the identity fields (names, birth date, nationality) disabled.
        Field(firstName, R.string.profile_first_name, errors[0], "firstName", enabled = !isVerified)
        Field(lastName, R.string.profile_last_name, errors[1], "lastName", enabled = !isVerified)
        Field(dateOfBirth, R.string.profile_date_of_birth, errors[2], "dateOfBirth", enabled = !isVerified)
        CountryField(nationality, R.string.profile_nationality, errors[3], "nationality", enabled = !isVerified)
        Field(address, R.string.profile_address, errors[4], "address")
        Field(city, R.string.profile_city, errors[5], "city")
        CountryField(country, R.string.profile_country, errors[6], "country")
        // Shares errors[6] with country: one flag marks both fields, and editing the postal code
        // clears the mark on country too.
        Field(postalCode, R.string.profile_postal_code, errors[6], "postalCode")
        CountryField(phoneCountry, R.string.profile_phone_country, null, "phone")
        Field(phone, R.string.phone, null, "phoneNumber", keyboard = KeyboardType.Phone)
        // Gets the state holders rather than their texts, so it can read the values at tap time
        // and set the error flags. Country and postal code come with the single errors[6]; the
        // phone pair comes with no flag.
        AppButton(
            onClick = ValidateAndSubmitLambda(
                isVerified, viewModel, firstName, errors[0], lastName, errors[1], dateOfBirth, errors[2],
                nationality, errors[3], address, errors[4], city, errors[5], country, postalCode, errors[6],
                phoneCountry, phone,
            ),
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            isLoading = saving.value,
        ) { Text(stringResource(R.string.button_save)) }
    }
}
