/*
 * Draws the UnionPay refund form: an icon, a lazy list holding one outlined text field for the
 * card number, and a set-as-default toggle. The field writes each edit straight into valueState
 * and shows error styling whenever errorState holds text. errorState is only read here, so
 * whatever fills it must also clear it. isValidState drives the default toggle, not any validity
 * check.
 */
package app.account.refundmethods

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltenor.meltenor.R
import com.meltenor.meltenor.screens.common.components.renderBooleanToggleLabel as BooleanToggleLabel

class UnionPayContent(
    private val isValidState: MutableState<Boolean>,
    private val valueState: MutableState<String>,
    private val errorState: MutableState<String>
): @Composable () -> Unit{

    @Composable
    override fun invoke() {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painter = painterResource(id = R.drawable.unionpay), contentDescription = "UnionPay icon", modifier = Modifier.padding(top = 40.dp))
            // remember with no keys keeps the first lambda for the life of this composition. That
            // still works because the lambda captures the state holders and reads their values
            // inside the item, so edits and errors still recompose the field.
            val fields: LazyListScope.() -> Unit = remember {
                {
                    item {
                        OutlinedTextField(
                            value = valueState.value,
                            onValueChange = { valueState.value = it },
                            isError = errorState.value.isNotEmpty(),
                            label = { androidx.compose.material3.Text(stringResource(id = R.string.ENTER_UNION_PAY_CARD_NUMBER)) },
                            singleLine = true,
                            shape = RoundedCornerShape(8.dp)
                        )
                    }
                }
            }
            // The background is applied after the padding, so the colour fills only the area
            // inside the 40 dp top and 24 dp side margins.
            LazyColumn(
                modifier = Modifier
                    .padding(top = 40.dp, start = 24.dp, end = 24.dp)
                    .background(MaterialTheme.colorScheme.background)
                    .fillMaxWidth(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                userScrollEnabled = true,
                content = fields
            )
            // align(Alignment.Start) overrides the Column's centred alignment for this toggle
            // only, placing it at the start edge with a 12 dp inset.
            BooleanToggleLabel(isValidState, stringResource(id = R.string.uppercase__set_as_default), Modifier.padding(top = 12.dp, start = 12.dp).align(Alignment.Start))
        }
    }
}
