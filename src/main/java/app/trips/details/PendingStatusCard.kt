/*
 * Draws an overflow icon button and the dropdown menu it controls, and hides both while a spinner
 * is shown. checkedState decides whether the menu is open. Choosing the menu's single item closes
 * the menu and sets otherState to true, so the caller can react to that state.
 */
package app.trips.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import app.theme.ThemeColorTokens

class PendingStatusCard(
    private val showSpinner: Boolean,
    private val checkedState: MutableState<Boolean>,
    private val otherState: MutableState<Boolean>
) {
    @Composable
    fun invoke() {
        // With showSpinner true nothing is emitted, so the menu cannot be opened while loading.
        if (!showSpinner) {
            // remember keeps the same action instance across recompositions instead of creating a
            // new one each time.
            IconButton(onClick = remember { SetFlagAction(checkedState, 0) }) {
                Icon(Icons.Default.MoreVert, contentDescription = null, tint = ThemeColorTokens.chatIconTint)
            }
            // The open state is read from checkedState on each recomposition, so a write from any
            // handler shows or hides the menu.
            DropdownMenu(
                expanded = checkedState.value,
                onDismissRequest = remember { ResetFlagAction(checkedState, 1) },
                modifier = Modifier.background(MaterialTheme.colorScheme.surface, RectangleShape).width(130.dp)
            ) {
                DropdownMenuItem(
                    text = { PurchaseTitleComposables.titleComposable() },
                    onClick = remember {
                        {
                            // Both writes run in one click handler: it closes the menu and raises
                            // otherState together.
                            checkedState.value = false
                            otherState.value = true
                        }
                    },
                    colors = MenuDefaults.itemColors(textColor = ThemeColorTokens.menuItemText)
                )
            }
        }
    }
}
