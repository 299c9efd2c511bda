/*
 * Shows the first cancellation sheet string in the theme's labelLarge style; it is paired with
 * SecondTextComposable through the lambda values in BankRefundSheetComposables.
 */
package app.account.refundmethods

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltenor.meltenor.R

object FirstTextComposable {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(id = R.string.cancellation_sheet_first),
            style = MaterialTheme.typography.labelLarge
        )
    }
}
