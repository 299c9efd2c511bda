/*
 * Builds the promo-codes screen from a ProfileViewModel. When the screen enters composition it
 * starts loading the codes and registers its top bar with the caller. It holds the typed code
 * locally and sends it to applyPromoCode when the button is pressed. It reads loading, clear-input
 * and error state back from the view model. Below the input it lists active and then used codes,
 * and each group has a header only when it has entries.
 */
package app.promocodes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.errors.ErrorDialog
import app.errors.PromoCodeErrorCode
import app.profile.ProfileViewModel
import app.profile.getPromoCodes
import app.promocode.ActivePromoCodeCard
import app.promocode.UsedPromoCodeCard
import app.referral.TopBarNavigationAction
import app.theme.ScreenTitleColor
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.screens.common.components.TextInputField
import com.meltenor.meltenor.screens.common.components.PrimaryButton

@Composable
fun PromoCodesScreen(
    navController: NavController,
    viewModel: ProfileViewModel,
    topBarSetup: (TopAppBarState) -> Unit,
    modifier: Modifier,
) {
    val topBarTitle = stringResource(R.string.coverage_title_promo_codes)
    val topBarState = TopAppBarState(
        topBarTitle,
        {},
        { TopBarNavigationAction(navController) },
    )

    // Load available and used promo codes when screen loads
    LaunchedEffect(Unit) { getPromoCodes(viewModel) }
    // Keyed on the topBarSetup lambda, so the bar is registered again whenever the caller passes a
    // different lambda instance, not on every recomposition.
    LaunchedEffect(topBarSetup) { topBarSetup(topBarState) }

    // Error handler and state
    ErrorDialog(
        errorMessage = viewModel.getErrorMessage(),
        errorCode = viewModel.getStatusCode(),
        navController = navController,
        getTitleRes = PromoCodeErrorCode.LOOKUP::getTitleForKey,
        getMessageRes = PromoCodeErrorCode.LOOKUP::getMessageForKey,
        onDismiss = { viewModel.clearErrors() },
    )

    // Promo codes lists from viewModel
    val availablePromoCodes = viewModel.availablePromoCodes.value
    val usedPromoCodes = viewModel.usedPromoCodes.value

    // Plain remember, so the typed text does not survive a configuration change, while the flag
    // below is saveable.
    var promoCode by remember { mutableStateOf("") }
    var isPromoCodeEntered by rememberSaveable { mutableStateOf(false) }
    // Recomputed from the text on every composition, so the saved value is always overwritten: ""
    // disables the button, and "A" or even a single space enables it.
    isPromoCodeEntered = promoCode.isNotEmpty()

    val focusManager = LocalFocusManager.current
    // The request-in-progress flag that addPromoCodeCoroutine sets.
    val promoCodesLoading by viewModel.caSurveyLoading.collectAsState()

    // Clear the input when the view model asks for it (addPromoCodeCoroutine's success flag)
    if (viewModel.referralLoading.value) {
        // The flag is cleared before the text so that the input is emptied once per success rather
        // than on each recomposition.
        viewModel.referralLoading.value = false
        promoCode = ""
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            stringResource(R.string.promo_codes_header),
            Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.background).padding(24.dp),
            ScreenTitleColor,
            style = MaterialTheme.typography.titleLarge,
        )

        // Text is forced to upper case on the keyboard only through the capitalization option; the
        // value itself is passed to applyPromoCode as typed.
        TextInputField.Content(
            promoCode,
            stringResource(R.string.promo_code_hint),
            { promoCode = it },
            Modifier.fillMaxWidth().padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 35.dp),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Characters,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Send,
            ),
            keyboardActions = KeyboardActions(onSend = { focusManager.clearFocus() }),
            trailingIcon = null,
        )

        PrimaryButton(
            onClick = {
                focusManager.clearFocus()
                viewModel.applyPromoCode(promoCode)
            },
            modifier = Modifier
                .height(40.dp + 24.dp)
                .fillMaxWidth()
                .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 24.dp),
            isLoading = promoCodesLoading,
            enabled = isPromoCodeEntered,
        ) {
            Text(stringResource(R.string.apply))
        }

        // Items are given no keys, so rows are matched by position; if both lists are empty, only
        // the 30dp bottom padding remains.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.background),
            contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 30.dp),
        ) {
            // The header and the cards are emitted only for a non-empty list, so no empty section
            // with a bare title is ever shown.
            if (availablePromoCodes.isNotEmpty()) {
                item { Text(stringResource(R.string.active_promo_codes)) }
                items(availablePromoCodes) { code ->
                    ActivePromoCodeCard(
                        code.name,
                        code.label,
                        code.conditionLabel,
                        code.dateOfExpiry,
                        code.currency,
                        code.amount,
                        code.percentage,
                        null,
                    )
                }
            }
            // Used codes always come after active ones, and their cards also show when and with
            // what status each code was used.
            if (usedPromoCodes.isNotEmpty()) {
                item { Text(stringResource(R.string.used_promo_codes)) }
                items(usedPromoCodes) { code ->
                    UsedPromoCodeCard(
                        code.name,
                        code.dateOfExpiry,
                        code.usedOn,
                        code.status,
                        code.currency,
                        null,
                        code.amount,
                        code.percentage,
                    )
                }
            }
        }
    }
}
