/*
 * Click action that pops the NavController back stack; key 0 and every other key do the same.
 */
package countries

import androidx.navigation.NavController

class NavigateBackAction(
    val navController: NavController,
    val key: Int
) : Function0<Unit> {
    override fun invoke() {
        when (key) {
            0 -> {
                navController.popBackStack()

            }else -> navController.popBackStack()

        }
    }
}
