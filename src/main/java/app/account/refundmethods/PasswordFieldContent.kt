/*
 * Renders one full-width text input for the account password, bound to a caller-owned string
 * state. The keyboard's action button is chosen from the view model's loading flag, so this
 * field's look depends on both the state passed in and BankCodeViewModel.
 */
package app.account.refundmethods

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.meltenor.meltenor.R
import com.meltenor.meltenor.screens.common.components.TextInputField
import bankcodes.BankCodeViewModel

@Composable
fun PasswordFieldContent(
    viewModel: BankCodeViewModel,
    titleState: MutableState<String>
) {
    // Because loading.value is read during composition, the action is Done whenever it reads true
    // and Next otherwise; the change callback is remembered keyed on titleState.
    TextInputField.Content(
        value = titleState.value,
        label = stringResource(id = R.string.ENTER_AN_ACCOUNT_PASSWORD),
        modifier = Modifier.fillMaxWidth(),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = if (viewModel.loading.value) ImeAction.Done else ImeAction.Next
        ),
        onValueChange = remember(titleState) { { titleState.value = it } }
    )
}
