/*
 * Renders a full-width add button with fixed padding and the primary button colour, labelled by
 * DraftsScreenComposables.addButtonLambda. Its click runs an InvoiceAddClickAction built from the
 * trip data, navigator and three flags passed in by the caller. Those flags are MutableState the
 * caller holds, so whatever the click sets is seen by the caller's own UI.
 */
package app.trips.details

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.meltenor.meltenor.network.models.trips.TripData
import com.meltenor.meltenor.screens.common.components.ToggleButton
import countries.CountrySelector
import app.theme.AppColors

@Composable
fun InvoiceAddButtonContent(
    tripData: TripData,
    context: Context,
    cacheClearer: CountrySelector,
    invoiceId: String,
    navigator: NavController,
    blockedFlag: MutableState<Boolean>,
    uploadingFlag: MutableState<Boolean>,
    errorFlag: MutableState<Boolean>
) {
    // A new action object is made on every recomposition, but it holds the flags themselves, not
    // their values, so each flag is read when the button is tapped.
    val onClick = InvoiceAddClickAction(
        tripData, context, cacheClearer, invoiceId, navigator, blockedFlag, uploadingFlag, errorFlag
    )

    ToggleButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 37.dp, bottom = 24.dp),
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.primaryButton),
        content = DraftsScreenComposables.addButtonLambda
    )
}
