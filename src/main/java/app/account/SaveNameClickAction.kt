/*
 * Confirm action of the delete-account dialog; case 0 takes the view model, the typed name and the
 * dialog flag as first, second and third.
 */
package app.account

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.profile.ProfileViewModel
import app.profile.deleteAccount
import kotlinx.coroutines.launch

class SaveNameClickAction(
    private val caseId: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (caseId) {
        0 -> {
    val name = second as MutableState<String>
    // Empty text is ignored and the dialog stays open. Otherwise deletion starts in viewModelScope
    // and the dialog closes without waiting for it.
    if (name.value.isNotEmpty()) {
        val v = name.value

                    val viewModel = first as ProfileViewModel

                    viewModel.viewModelScope.launch {
                        viewModel.deleteAccount(v)
                    }

                    (third as MutableState<Boolean>).value = false
                }
            return Unit
        }
        // The other cases of this merged lambda were a library's; none is created here.
        else -> return Unit
        }
    }
}
