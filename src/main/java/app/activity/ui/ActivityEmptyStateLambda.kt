/*
 * Builds the invoice-upload illustration card shown in the footer row; a tap opens the
 * requestInvoice route.
 */
package app.activity.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.emptystate.IllustrationCard
import com.meltenor.meltenor.R

class ActivityEmptyStateLambda(private val navController: NavController) {
    @Composable
    fun Content(scope: LazyItemScope) {
            // fillParentMaxWidth needs the LazyItemScope, so the caller passes its item scope in;
            // a row 360dp wide gives a card about 173dp wide.
            IllustrationCard(
                imageResId = R.drawable.invoice_upload_illustration,
                title = stringResource(2131886159),
                message = stringResource(2131886158),
                modifier = with(scope) { Modifier.fillParentMaxWidth(0.48f) },
                onClick = InvoiceRequestClickLambda(navController)
            )
    }
}
