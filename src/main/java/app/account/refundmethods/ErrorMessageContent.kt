/*
 * Composable lambda that, by kind, shows a chat button wired to the nav controller for any nonzero
 * kind, or the bank screen for kind 0.
 */
package app.account.refundmethods

import actions.ComposeActions
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import app.account.refundmethods.BankScreen
import common.ChatButton

class ErrorMessageContent(
    val navController: NavController,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p1: Int) {
        if (kind != 0) {
            // Both branches run only if the masked flags differ from 2 or the composer is not
            // skipping.
            if (p1 and 11 != 2 || !composer.skipping) {
                ChatButton(ComposeActions(navController, 4), composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
        } else {
            if (p1 and 11 != 2 || !composer.skipping) {
                BankScreen(navController, null, composer, 8, 2)
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
