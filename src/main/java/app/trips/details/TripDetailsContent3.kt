package app.trips.details

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.intercom.ui.ChatLauncherButton
import app.intercom.ui.MoreOptionsButton
import app.trips.actions.TripActionsViewModel
import app.ui.LocalColorTokens
import app.ui.NavController
import app.theme.ThemeColorTokens
import com.meltenor.meltenor.network.models.trips.TripData

@Composable
fun RowScope.TripDetailsContent3(
    trip: TripData?,
    isReadOnlyMode: Boolean,
    context: Context,
    viewModel: TripActionsViewModel,
    tripId: String,
    navigator: NavController,
    showDeleteRefusedDocumentDialog: MutableState<Boolean>,
    showEditDialog: MutableState<Boolean>,
    showDeleteDialog: MutableState<Boolean>,
    showMore: MutableState<Boolean>,
    hideDetailsOption: MutableState<Boolean>,
    showViewDetailsDialog: MutableState<Boolean>,
    showGdprDialog: MutableState<Boolean>
) {
    // Nothing renders while trip is null, and the read-only mode leaves the row empty too.
    trip?.let{ trip ->
        if (!isReadOnlyMode) {
            ChatLauncherButton(
                onClick = ChatIconRow(
                    trip,
                    context,
                    viewModel,
                    tripId,
                    navigator,
                    showDeleteRefusedDocumentDialog,
                    showEditDialog,
                    showDeleteDialog
                )
            )
            // Opens the options menu
            MoreOptionsButton(
                ThemeColorTokens.primaryButtonHighlight,
                remember { { showMore.value = true } }
            )
            // Reading showMore here ties recomposition to it, so the options button setting it
            // true reopens the menu.
            val expanded = showMore.value
            val bgColor=LocalColorTokens.current.backgroundCommon
            // The menu height stays 130dp whether or not the details entry is hidden.
            val menuModifier = Modifier
                .background(bgColor, RectangleShape)
                .height(130.dp)
            // remember keeps one dismiss callback across recompositions; dismissal only clears
            // showMore, whatever the flag argument.
            val dismissMenu = remember { ResetFlagAction(showMore, 1) }
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = dismissMenu,
                modifier = menuModifier
            ) {
                // The view-details and GDPR items clear showMore themselves when they raise their
                // dialog flag.
                TripOptionsMenuItems(
                    hideDetailsOption,
                    trip,
                    navigator,
                    showMore,
                    showViewDetailsDialog,
                    showGdprDialog
                )
            }
        }
    }
}
