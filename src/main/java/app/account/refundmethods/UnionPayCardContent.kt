/*
 * Lays out a column centred horizontally: a logo image, then a lazy list holding only the
 * account-name field, then a labelled toggle for setting the refund method as default. The name
 * text and the toggle value both live in caller-owned states, so this composable only shows and
 * edits them, and the caller sees every change through those same states.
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
import com.meltenor.meltenor.screens.common.components.renderBooleanToggleLabel as BooleanToggleLabel

@Composable
fun UnionPayCardContent(
    titleState: MutableState<String>,
    checkedState: MutableState<Boolean>
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // Only the top edge is padded, by 40dp; the content description is a fixed literal rather
        // than a string resource.
        Image(
            painter = painterResource(id = R.drawable.union_pay),
            contentDescription = "UnionPay icon",
            modifier = Modifier.padding(start = 0.dp, top = 40.dp, end = 0.dp, bottom = 0.dp)
        )
        // Padding comes before background in the chain, so the theme background fills only the
        // area inside the 24dp sides and 40dp top. With a single item, the 8dp spacing adds no
        // gap.
        LazyColumn(
            modifier = Modifier
                .padding(start = 24.dp, top = 40.dp, end = 24.dp, bottom = 0.dp)
                .background(MaterialTheme.colorScheme.background)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            userScrollEnabled = true
        ) {
            item { AccountNameFieldContent(titleState) }
        }
        // align(Alignment.Start) overrides the column's centring for this row only, and the
        // padding then indents it 12dp from that edge and 12dp below the list.
        BooleanToggleLabel(
            checkedState,
            stringResource(id = R.string.refund_method_set_as_default),
            Modifier
                .padding(start = 12.dp, top = 12.dp, end = 0.dp, bottom = 0.dp)
                .align(Alignment.Start)
        )
    }
}
