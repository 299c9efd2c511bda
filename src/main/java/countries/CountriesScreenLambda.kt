/*
 * Captures the arguments for CountriesScreen so it can be passed around as a no-argument
 * composable; each invoke renders CountriesScreen with the same navController, flag, modifier and
 * optional top app bar handler.
 */
package countries

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.account.refundmethods.CallbackSwitchHandler

class CountriesScreenLambda(
    val navController: NavController,
    val flag: String,
    val modifier: Modifier,
    val countryScreenTopAppBar: CallbackSwitchHandler?
) {
    @Composable
    operator fun invoke() {
        CountriesScreen(
            navController = navController,
            flag = flag,
            modifier = modifier,
            countryScreenTopAppBar = countryScreenTopAppBar
        )

    }
}
