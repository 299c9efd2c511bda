package app.trips.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.f_2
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
import app.documents.SetBooleanStateAction
import app.feature.ResetStateToFalseAction
import app.ui.components.TintedChatIcon
import app.theme.ThemeColorTokens

/**
 * Chat icon with a dropdown whose open state is checkedState. Choosing the item closes the menu
 * and raises otherState.
 */
class PendingStatusCard(
    private val showSpinner: Boolean,
    private val checkedState: MutableState<Boolean>,
    private val otherState: MutableState<Boolean>
) {
    @Composable
    fun RowScope.invoke() {
        // While the spinner shows, neither the icon nor the menu is composed.
        if (!showSpinner) {
            // remember has no keys, so these actions keep the states passed in on first
            // composition.
            TintedChatIcon(
                tint = ThemeColorTokens.chatIconTint,
                onClick = remember { SetBooleanStateAction(checkedState, 1) }
            )
            // expanded reads checkedState.value, so the icon and dismiss actions open and close
            // the menu through that state.
            DropdownMenu(
                expanded = checkedState.value,
                onDismissRequest = remember { ResetStateToFalseAction(checkedState, 1) },
                modifier = f_2.r(
                    Modifier.background(
                        MaterialTheme.colorScheme.p,
                        RectangleShape
                    ),
                    130.dp
                )
            ) {
                DropdownMenuItem(
                    text = PurchaseTitleComposables.titleComposable,
                    onClick = remember {
                        {
                            // The menu closes before otherState is set, so both changes apply in
                            // the same frame.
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
