/*
 * Renders one full-width text input tied to a caller-owned string state and labelled with the
 * account-name prompt. Each keystroke writes straight into that state, so the caller always reads
 * the current text from it.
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

@Composable
fun AccountNameFieldContent(titleState: MutableState<String>) {
    // The change callback is remembered with titleState as its key, so a new lambda is built only
    // when a different state object is passed in.
    TextInputField.Content(
        value = titleState.value,
        label = stringResource(id = R.string.ENTER_AN_ACCOUNT_NAME),
        modifier = Modifier.fillMaxWidth(),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        onValueChange = remember(titleState) { { titleState.value = it } }
    )
}
