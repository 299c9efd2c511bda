/*
 * Renders one full-width text input for a code, with a plain-text keyboard and a Next action. What
 * is typed is written back into the caller's string state, which is also the field's displayed
 * value.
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
fun CodeFieldContent(titleState: MutableState<String>) {
    // The change callback is remembered with no key, so the lambda built on first composition is
    // reused on every later recomposition at this position.
    TextInputField.Content(
        value = titleState.value,
        label = stringResource(id = R.string.ENTER_A_CODE),
        modifier = Modifier.fillMaxWidth(),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        onValueChange = remember { { titleState.value = it } }
    )
}
