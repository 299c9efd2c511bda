package countries

import androidx.navigation.NavController

class OnActionClick(
    val viewModel: NavController,
    val flag: String,
    val code: String
) : Function0<Unit> {
    override fun invoke() {
        // Hand the result to the previous screen, then go back.
        viewModel.previousBackStackEntry?.savedStateHandle?.set(code, flag)
        // Pops even when there is no previous entry and nothing was stored.
        viewModel.popBackStack()
    }
}
