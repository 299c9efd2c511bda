/*
 * Click action that, by kind, either launches a bank-detail submission on the profile view model
 * or navigates to the stamped tax-free form screen for one trip and one form.
 */
package app.account.refundmethods

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.meltenor.meltenor.network.models.taxFreeForms.TaxFreeForm
import kotlinx.coroutines.launch
import app.profile.ProfileViewModel
import profile.SubmitBankDetails
import taxfree.FormatOptions
import taxfreeforms.TaxFreeFormViewModel

class SubmitTaxFreeFormAction(
    val kind: Int,
    val viewModel: ViewModel,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                // Kind 0 expects first to hold a Boolean state and second and third to hold String
                // states; any other contents make these casts throw.
                val selected = (second as MutableState<*>).value as String
                val value = (third as MutableState<*>).value as String
                // The Boolean is sent as text, so true becomes "true".
                val expected = ((first as MutableState<*>).value as Boolean).toString()
                val profileViewModel = viewModel as ProfileViewModel
                // The coroutine runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                profileViewModel.viewModelScope.launch(
                    block = SubmitBankDetails(profileViewModel, selected, value, expected, null),
                )
            }
            else -> {
                (viewModel as TaxFreeFormViewModel).payload()
                // With first as "t1" and a form whose ID is "f9", the route becomes
                // stampedTaxFreeFormAdd/t1/f9.
                val path = "stampedTaxFreeFormAdd/{tripId}/{tffId}".replace("{tripId}", first as String, false)
                val tffId = (second as TaxFreeForm).taxFreeFormID
                val finalPath = path.replace("{tffId}", tffId, false)
                (third as NavController).navigate(finalPath, FormatOptions)
            }
        }
    }
}
