/*
 * Click handler that first closes its dialog, then navigates to the "account" route.
 */
package app.trips.details

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

class ResetAndOpenAccount(
    val navigator: NavController,
    val showDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showDialog.value = false
        navigator.navigate("account")
    }
}
