/*
 * A no-argument callback that sends the given controller to the account route.
 */
package app.intercom.ui

import androidx.navigation.NavHostController

class NavigateToAccountAction(val navigator: NavHostController) : Function0<Unit> {
    override fun invoke() {
        navigator.navigate("account")
    }
}
