/*
 * Each invoke navigates to the fixed "accountDeletion" route.
 */
package app.feature

import androidx.navigation.NavController

private class NavigateToAccountDeletion(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.navigate("accountDeletion")
    }
}
