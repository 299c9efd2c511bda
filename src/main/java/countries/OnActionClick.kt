package countries

import androidx.navigation.NavController

class OnActionClick(
    val viewModel: NavController,
    val flag: String,
    val code: String
) : Function0<Unit> {
    override fun invoke() {
        // Hand the result to the previous screen, then go back: the code under the flag key, which
        // is where the screens that open the picker read it ("selectedCountryCode").
        viewModel.previousBackStackEntry?.savedStateHandle?.set(flag, code)
        // Pops even when there is no previous entry and nothing was stored.
        viewModel.popBackStack()
    }
}
