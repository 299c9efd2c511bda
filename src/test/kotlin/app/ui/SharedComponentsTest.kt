/*
 * Composes ErrorDialog and PrimaryButton under AppTheme and checks their texts, dismissal and
 * disabled state. The dialog gets its title and message through references to
 * PurchaseErrorCode.LOOKUP's two lookups, plus a NavController made from the application context
 * and attached to no graph.
 */
package app.ui

import app.withComponentActivity
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import app.errors.ErrorDialog
import app.errors.PurchaseErrorCode
import com.meltenor.meltenor.screens.common.components.PrimaryButton
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.AppTheme

/** The shared error dialog and button compose under the app's theme with the app's texts. */
@RunWith(RobolectricTestRunner::class)
class SharedComponentsTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComponentActivity(compose)

    @Test
    fun errorDialogShowsTheKeysTextsAndCloses() {
        // A count rather than a flag, so a dismiss called twice would fail the check for 1.
        var dismissed = 0
        compose.setContent {
            AppTheme(false) {
                ErrorDialog(
                    "ERROR_FILE_TOO_BIG", 422, NavController(ApplicationProvider.getApplicationContext()),
                    PurchaseErrorCode.LOOKUP::getTitleForKey, PurchaseErrorCode.LOOKUP::getMessageForKey,
                ) { dismissed++ }
            }
        }
        compose.onNodeWithText("File too big").assertExists()
        // Matches OK in any letter case.
        compose.onNodeWithText("OK", ignoreCase = true).performClick()
        assertEquals(1, dismissed)
    }

    @Test
    fun unknownKeyShowsTheGenericTitle() {
        compose.setContent {
            AppTheme(false) {
                // NO_SUCH_KEY is not a key of the lookup.
                ErrorDialog(
                    "NO_SUCH_KEY", 500, NavController(ApplicationProvider.getApplicationContext()),
                    PurchaseErrorCode.LOOKUP::getTitleForKey, PurchaseErrorCode.LOOKUP::getMessageForKey,
                ) {}
            }
        }
        compose.onNodeWithText("Something went wrong").assertExists()
    }

    @Test
    fun loadingButtonCannotBeClicked() {
        compose.setContent {
            AppTheme(false) {
                PrimaryButton(onClick = {}, enabled = false) { Text("Save") }
            }
        }
        // The unmerged tree finds the Text inside the button; the merged lookup after it lands on
        // the button node, which carries the enabled state.
        compose.onNodeWithText("Save", useUnmergedTree = true).assertExists()
        compose.onNodeWithText("Save").assertIsNotEnabled()
    }
}
