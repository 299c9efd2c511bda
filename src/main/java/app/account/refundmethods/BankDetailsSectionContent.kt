/*
 * Supplies the save action for the bank-account refund form as a composable slot that runs in a
 * RowScope. Invoking it draws a text button whose click handler is a BankDetailsValidator built
 * from the same state holders the form edits. The validator then either records an error title and
 * message or starts the save on the profile view model. Nothing here writes isLoading; it only
 * decides whether the button can be pressed.
 */
package app.account.refundmethods

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.State
import bankcodes.BankCodeViewModel
import app.profile.ProfileViewModel
import bankfield.BankField
import com.meltenor.meltenor.R

class BankDetailsSectionContent(
    private val isLoading: State<Boolean>,
    private val bankCodeViewModel: BankCodeViewModel,
    private val isDomesticAccount: MutableState<Boolean>,
    private val isBranchRequired: MutableState<Boolean>,
    private val context: Context,
    private val isFormValid: MutableState<Boolean>,
    private val viewModel: ProfileViewModel,
    private val isDefaultAccount: MutableState<Boolean>,
    private val isErrorVisible: MutableState<Boolean>,
    private val accountHolderName: MutableState<String>,
    private val countryCode: MutableState<String>,
    private val accountNumber: MutableState<String>,
    private val secondaryNumber: MutableState<String>,
    private val currencyCode: MutableState<String>,
    private val bankFields: MutableState<Map<BankField, String>>,
    private val titleError: MutableState<String>,
    private val messageError: MutableState<String>
) : @Composable (RowScope) -> Unit {
    /**
     * The validator is handed state holders rather than their values, so when clicked it reads
     * what the user has typed at that moment, not what was on screen when this composed; rowScope
     * itself is not used.
     */
    @Composable
    override fun invoke(rowScope: RowScope) {
        // The button is enabled while no request is running.
        TextButton(
            enabled = !isLoading.value,
            onClick = BankDetailsValidator(
                bankCodeViewModel,
                isDomesticAccount,
                isBranchRequired,
                context,
                isFormValid,
                viewModel,
                isDefaultAccount,
                isErrorVisible,
                accountHolderName,
                countryCode,
                accountNumber,
                secondaryNumber,
                currencyCode,
                bankFields,
                titleError,
                messageError
            )
        ) { Text(stringResource(R.string.string__save_bank_account)) }
    }
}
