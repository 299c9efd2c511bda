/*
 * Renders the invoice request screen: it sends the host a top app bar with a back arrow, then
 * shows four language buttons in two rows that set the billing country passed to AddressSection.
 * Only ES selects SPANISH. FR, CN and EN all select FRENCH and differ only in which button is
 * highlighted, which currentLanguage tracks.
 */
package app.activity.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.emptystate.showAddress as AddressSection
import app.emptystate.BillingCountry
import app.theme.ButtonSelectedColor
import app.theme.ButtonUnselectedColor
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState

@Composable
fun RequestInvoiceScreen(
    navController: NavController,
    onStateChanged: (TopAppBarState) -> Unit,
    modifier: Modifier = Modifier,
) {

    // This is rebuilt on each recomposition. The second positional argument is an empty lambda and
    // the third draws the back button.
    val invocieTopAppBarState = TopAppBarState(
        title = stringResource(R.string.invoice_request),
        {},
        {
            // Popping the back stack returns to whatever screen opened the invoice request.
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
    )

    // The effect is keyed on the callback, so the bar state is sent once when the screen enters
    // composition and again only if a different callback arrives. Later recompositions do not send
    // it again.
    LaunchedEffect(onStateChanged) {
        onStateChanged(invocieTopAppBarState)
    }

    // País de facturación seleccionado
    var country by remember { mutableStateOf(BillingCountry.FRENCH) }

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(start = 13.dp, top = 40.dp, end = 13.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // All four buttons share one shape and two colour sets, so a change of highlight only
        // swaps the colours.
        val shape = RoundedCornerShape(12.dp)
        // Botón de idioma seleccionado (1-4); 1 = Francés, 2 = Español
        var currentLanguage by remember { mutableStateOf(1) }
        val unselectedColors = ButtonDefaults.buttonColors(containerColor = ButtonUnselectedColor)
        val selectedColors = ButtonDefaults.buttonColors(containerColor = ButtonSelectedColor)

        // In each row the first button takes half the width and the second fills the rest. The 4dp
        // end and start padding leave an 8dp gap between them.
        Row(modifier = Modifier.padding(bottom = 5.dp)) {
            Button(
                onClick = { country = BillingCountry.FRENCH; currentLanguage = 1 },
                modifier = Modifier.fillMaxWidth(0.5f).height(45.dp).padding(end = 4.dp),
                shape = shape,
                colors = if (currentLanguage == 1) selectedColors else unselectedColors,
            ) { Text("FR") }
            Button(
                onClick = { country = BillingCountry.SPANISH; currentLanguage = 2 },
                modifier = Modifier.fillMaxWidth().height(45.dp).padding(start = 4.dp),
                shape = shape,
                colors = if (currentLanguage == 2) selectedColors else unselectedColors,
            ) { Text("ES") }
        }

        Row(modifier = Modifier.padding(top = 5.dp)) {
            // Tapping CN, for example, sets currentLanguage to 3. This button turns selected, the
            // other three turn unselected, and country stays FRENCH.
            Button(
                onClick = { country = BillingCountry.FRENCH; currentLanguage = 3 },
                modifier = Modifier.fillMaxWidth(0.5f).height(45.dp).padding(end = 4.dp),
                shape = shape,
                colors = if (currentLanguage == 3) selectedColors else unselectedColors,
            ) { Text("CN") }
            Button(
                onClick = { country = BillingCountry.FRENCH; currentLanguage = 4 },
                modifier = Modifier.fillMaxWidth().height(45.dp).padding(start = 4.dp),
                shape = shape,
                colors = if (currentLanguage == 4) selectedColors else unselectedColors,
            ) { Text("EN") }
        }

        // This recomposes with the new country whenever a button changes it, because country is
        // remembered Compose state.
        AddressSection(country)
    }
}
