/*
 * Builds an invoice status card whose icon, title colour and button colours depend on the ordinal
 * of an InvoiceCountry. A helper shows either a remote image or a bundled drawable at a fixed
 * size. showBillingSection starts from default colours and a default status icon, overwrites them
 * in a when, and then lays out two rows. The top row holds the status icon, the title with an
 * upper-cased label, and a trailing showIcon; the bottom row holds the description and a button.
 * The button's click action comes from the optional deep link via DeepLinkHandler.resolveDeepLink,
 * using the current context and the navigation controller.
 */
package app.emptystate

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.model.InvoiceCountry
import app.theme.ThemeColorTokens
import app.utils.DeepLinkHandler.resolveDeepLink as createDeepLinkAction
import coil.compose.AsyncImage
import com.meltenor.meltenor.screens.common.components.ToggleButton

@Composable
fun showIcon(iconName: String, modifier: Modifier = Modifier) {
    // The size is applied after the caller's modifier, so the icon is always 67x67dp whatever that
    // modifier sets.
    val iconModifier = modifier.size(67.dp, 67.dp)
    // Any name starting with "http", including "https" URLs, is treated as a remote address and
    // loaded asynchronously by Coil; every other name goes through the lookup below.
    if (iconName.startsWith("http")) {
        AsyncImage(
            model = iconName,
            contentDescription = "Background icon",
            modifier = iconModifier
        )
    } else {
        // Known icon names map to bundled drawables; anything else uses the info icon
        val iconRes = when (iconName) {
            "history" -> 2131232728
            "info" -> 2131232732
            "passport" -> 2131232765
            "refund" -> 2131232780
            "stamp" -> 2131232786
            else -> 2131232732
        }
        Image(
            painter = painterResource(iconRes),
            contentDescription = "Background icon",
            modifier = iconModifier
        )
    }
}

@Composable
fun showBillingSection(
    country: InvoiceCountry,
    statusLabel: String,
    title: String,
    description: String,
    buttonText: String,
    iconName: String,
    deepLink: String?,
    navController: NavController,
    modifier: Modifier = Modifier
) {
    val cardColors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background)
    val shape = RoundedCornerShape(12)
    // Kotlin's uppercase() ignores the device locale, so for example "paid" always becomes "PAID".
    val statusLabelUpper = statusLabel.uppercase()
    // These defaults stay in effect for any ordinal the when does not match; ordinal 0 changes all
    // of them except the button text colour.
    var statusColor = ThemeColorTokens.StatusText
    var statusIcon = painterResource(2131232801)
    var buttonTextColor = ThemeColorTokens.ButtonText
    var buttonColors = ButtonDefaults.buttonColors(containerColor = ThemeColorTokens.ButtonBackground)
    // Chosen by ordinal, so reordering InvoiceCountry constants silently changes which style each
    // country gets.
    when (country.ordinal) {
        0 -> {
            statusColor = ThemeColorTokens.StatusTextAccent
            statusIcon = painterResource(2131232716)
            buttonColors = ButtonDefaults.buttonColors(containerColor = ThemeColorTokens.ButtonBackgroundAccent)
        }
        // Ordinals 1 and 2 share the light button background and reuse the status colour for the
        // button text; they differ only in colour and icon.
        1 -> {
            statusColor = ThemeColorTokens.StatusTextHighlight
            buttonTextColor = statusColor
            statusIcon = painterResource(2131232727)
            buttonColors = ButtonDefaults.buttonColors(containerColor = ThemeColorTokens.ButtonBackgroundLight)
        }
        2 -> {
            statusColor = ThemeColorTokens.StatusTextAlert
            buttonTextColor = statusColor
            statusIcon = painterResource(2131232788)
            buttonColors = ButtonDefaults.buttonColors(containerColor = ThemeColorTokens.ButtonBackgroundLight)
        }
        // This state shows no card at all
        3 -> return
        else -> {}
    }
    // The height is fixed at 166dp. Card content is laid out as a column, so the weighted Spacer
    // between the two rows pushes the bottom row to the card's lower edge.
    Card(
        modifier = modifier.fillMaxWidth(1.0f).padding(1.dp).height(166.dp),
        shape = shape,
        colors = cardColors
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 23.dp, end = 16.dp, bottom = 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The end padding of 16dp is inside the 30dp size chain's outer box, separating the
            // icon from the title column.
            Image(
                painter = statusIcon,
                contentDescription = "Status icon",
                modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp).size(30.dp, 30.dp)
            )
            Column {
                Text(
                    text = title,
                    color = statusColor,
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    text = statusLabelUpper,
                    color = ThemeColorTokens.TextSecondary,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // Takes all spare row width, pushing showIcon to the far end.
            Spacer(modifier = Modifier.weight(1.0f, true))
            showIcon(iconName)
        }
        Spacer(modifier = Modifier.weight(1.0f, true))
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Limited to 62% of the row's width, so long descriptions wrap instead of crowding the
            // button.
            Text(
                text = description,
                modifier = Modifier.fillMaxWidth(0.62f),
                color = ThemeColorTokens.TextSecondary,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(modifier = Modifier.weight(1.0f, true))
            // Without a deep link the button does nothing
            val action: () -> Unit = if (deepLink != null) {
                // resolveDeepLink runs during composition and returns the click lambda.
                // LocalContext.current can only be read in composable code, so this call must stay
                // here rather than inside the click handler.
                createDeepLinkAction(deepLink, LocalContext.current, navController)
            } else {
                {}
            }
            // The action is passed positionally, and the label is drawn in buttonTextColor rather
            // than the button's own content colour.
            ToggleButton(action, colors = buttonColors) {
                Text(text = buttonText, color = buttonTextColor)
            }
        }
    }
}
