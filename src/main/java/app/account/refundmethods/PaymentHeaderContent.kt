/*
 * Lays out a refund-method form in one centered column: an icon, then a lazy list holding two
 * input fields, then a labeled checkbox, all driven by three MutableState holders that the caller
 * owns.
 */
package app.account.refundmethods

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltenor.meltenor.R
import com.meltenor.meltenor.screens.common.components.renderBooleanToggleLabel as LabeledCheckbox

/**
 * The Alipay form: the icon, the account (handle) and real-name fields, and the "set as default"
 * checkbox bound to [enabled].
 */
@Composable
fun BankRefundMethodContent(
    enabled: MutableState<Boolean>,
    label: MutableState<String>,
    value: MutableState<String>,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The 40 dp top padding on the image and the same padding on the list set the gaps above
        // the icon and between the icon and the fields.
        Image(painterResource(R.drawable.flag_union_pay), "UnionPay icon", Modifier.padding(top = 40.dp))
        LazyColumn(
            modifier = Modifier.padding(start = 24.dp, top = 40.dp, end = 24.dp)
                .background(MaterialTheme.colorScheme.background)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // label goes to AccountNameFieldContent and value goes to NameFieldContent.
            item { AccountNameFieldContent(label) }
            item { NameFieldContent(value) }
        }
        // LabeledCheckbox is the import alias of renderBooleanToggleLabel; align(Alignment.Start)
        // overrides the column's centering for this row only.
        LabeledCheckbox(
            enabled,
            stringResource(R.string.refund_method_set_as_default),
            Modifier.padding(start = 12.dp, top = 12.dp).align(Alignment.Start)
        )
    }
}
