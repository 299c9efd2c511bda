package app.account.refundmethods

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import app.profile.ProfileViewModel
import com.meltenor.meltenor.R

/** Top bar content with the button that saves the refund method. */
internal fun TypesBodyLambda(
    showCountrySheet: MutableState<Boolean>,
    viewModel: ProfileViewModel,
    isLoading: MutableState<Boolean>,
    accountName: MutableState<String>,
    accountNumber: MutableState<String>
): @Composable RowScope.() -> Unit = {
    TextButton(
        onClick = TypesConfirmAction(isLoading, accountName, accountNumber, viewModel),
        enabled = showCountrySheet.value
    ) { Text(stringResource(R.string.save_refund_method)) }
}
