/*
 * Holds every argument TFFAddScreen needs, so the screen can be drawn later through invoke. invoke
 * passes the stored values on unchanged and in the same order.
 */
package app.taxfree

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import countries.CountrySelector
import com.meltenor.meltenor.navigation.states.TopAppBarState

class AddScreenContentLambda(
    private val navController: NavController,
    private val viewModel: TaxFreeFormViewModel,
    private val formViewModel: CountrySelector,
    private val inputName: String,
    private val inputValue: String,
    private val scrollState: (TopAppBarState) -> Unit,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        TFFAddScreen(navController, viewModel, formViewModel, inputName, inputValue, scrollState, modifier)
    }
}
