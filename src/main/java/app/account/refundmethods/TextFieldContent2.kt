/*
 * Draws one full-width text input labelled with the field_post_code string, showing textState and
 * writing every edit straight back into it.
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
import com.meltenor.meltenor.screens.common.components.TextInputField.Content as AppTextField

internal class TextFieldContent2(
    private val textState: MutableState<String>
) {

    @Composable
    operator fun invoke() {
        // remember keeps one change lambda across recompositions, and the keyboard offers plain
        // text with a Next action.
        AppTextField(
            textState.value,
            stringResource(R.string.field_post_code),
            remember<(String) -> Unit> { { textState.value = it } },
            Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
        )
    }
}
