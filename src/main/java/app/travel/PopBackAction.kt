/*
 * Action that pops the given NavController's back stack once when invoked.
 */
package app.travel

import androidx.navigation.NavController

class PopBackAction(private val navController: NavController) :
    () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }

}
