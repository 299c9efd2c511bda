/*
 * Renders a card with the billing details an invoice should be made out to. It picks one fixed set
 * of label and value texts by the ordinal of the given region and stacks them, centered, over two
 * background images. The texts are chosen first, in a when that assigns seven local vals. Then a
 * Box draws the images and lays a Column over them. Vertical space in the Column is split by
 * weights rather than fixed heights, so the text layout stretches with the card's height.
 */
package app.emptystate

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ThemeColorTokens

@Composable
fun showAddress(region: BillingCountry, modifier: Modifier = Modifier) {
    // The card fills the width and 82% of the parent's offered height, after the caller's
    // modifier; the 26dp top padding comes after the size, so it is a gap above the rounded
    // surface taken out of that 82%.
    Card(
        modifier = modifier.fillMaxWidth(1.0f).fillMaxHeight(0.82f)
            .padding(start = 0.dp, top = 26.dp, end = 0.dp, bottom = 0.dp),
        shape = RoundedCornerShape(12),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background)
    ) {
        // Each of these seven vals is declared without a value and must be assigned exactly once
        // in every when branch; a branch that misses one fails to compile, which keeps all the
        // texts in step.
        val intro: String
        val addressLabel: String
        val address: String
        val taxLabel: String
        val taxId: String
        val phoneLabel: String
        val phone: String
        when (region.ordinal) {
            // Ordinal 0 gets Dutch-language texts with a BTW tax label.
            0 -> {
                intro = "Gelieve een btw-factuur op te maken op naam van:"
                phone = "02 000 00 00"
                taxId = "BE0000 000 000"
                phoneLabel = "Tel.:"
                addressLabel = "Factuuradres:"
                address = "Examplia\nVoorbeeldstraat, 1\n0000 STAD"
                taxLabel = "BTW:"
            }
            // Ordinal 1 gets French-language texts with a SIRET label and its own address, phone
            // and identifier.
            1 -> {
                address = "Examplia\n1 rue de l'Exemple\n00000 VILLE"
                taxLabel = "SIRET :"
                taxId = "000.000.000 00000"
                phone = "01 00 00 00 00"
                phoneLabel = "T\u00e9l. :"
                addressLabel = "Addresse de facturation :"
                intro = "Merci de bien vouloir \u00e9diter une facture avec TVA au nom de :"
            }
            // Ordinal 2 reuses the phone and tax ID of ordinal 0 but the French intro and labels
            // of ordinal 1, with TVA as the tax label.
            2 -> {
                address = "Examplia\nRue de l'Exemple, 1\n0000 VILLE"
                phone = "02 000 00 00"
                taxId = "BE0000 000 000"
                taxLabel = "TVA :"
                phoneLabel = "T\u00e9l. :"
                addressLabel = "Addresse de facturation :"
                intro = "Merci de bien vouloir \u00e9diter une facture avec TVA au nom de :"
            }
            // Ordinal 3 gets Spanish-language texts with an IVA tax label.
            3 -> {
                intro = "Por favor, emita su factura, con la cuota de IVA correspondiente, dirigida a los siguientes datos de facturaci\u00f3n:"
                addressLabel = "Direcci\u00f3n de facturaci\u00f3n:"
                address = "Examplia\nCalle Ejemplo, 1\n00000 CIUDAD"
                phoneLabel = "Tel.:"
                taxLabel = "IVA:"
                taxId = "X0000000X"
                phone = "900 000 000"
            }
            else -> {
                // Any other ordinal leaves every text empty, so the card still appears with its
                // two images but shows no readable content.
                intro = ""
                addressLabel = ""
                address = ""
                taxLabel = ""
                taxId = ""
                phoneLabel = ""
                phone = ""
            }
        }
        // Box children are drawn in order, so both images sit underneath and the Column paints
        // over them.
        Box(modifier = Modifier.fillMaxSize()) {
            // Spans the full width and is anchored to the bottom center; FillWidth scales it to
            // that width while keeping its aspect ratio.
            Image(
                painter = painterResource(2131232469),
                contentDescription = "Card Background",
                modifier = Modifier.fillMaxWidth(1.0f).align(Alignment.BottomCenter),
                contentScale = ContentScale.FillWidth
            )
            // Keeps its intrinsic size and is placed 32dp from the left and 74dp from the top of
            // the Box.
            Image(
                painter = painterResource(2131232470),
                contentDescription = "Card Background 2",
                modifier = Modifier.padding(start = 32.dp, top = 74.dp, end = 0.dp, bottom = 0.dp)
            )
            // The six weighted texts share whatever height is left after the unweighted phone text
            // is measured, in proportion to their weights (sum 2.9). For example, with 290dp left
            // the intro gets 60dp and the address 80dp. Because fill is true they claim all of it,
            // leaving SpaceBetween nothing to spread.
            Column(
                modifier = Modifier.padding(start = 42.dp, top = 30.dp, end = 42.dp, bottom = 90.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = intro,
                    modifier = Modifier.weight(0.6f, true),
                    color = ThemeColorTokens.TextPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    text = addressLabel,
                    modifier = Modifier.weight(0.25f, true),
                    color = ThemeColorTokens.TextSecondary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
                // The address holds line breaks, so it renders as three centered lines in the
                // larger titleMedium style, and it has the biggest weight share (0.8).
                Text(
                    text = address,
                    modifier = Modifier.weight(0.8f, true),
                    color = ThemeColorTokens.TextPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = taxLabel,
                    modifier = Modifier.weight(0.25f, true),
                    color = ThemeColorTokens.TextSecondary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    text = taxId,
                    modifier = Modifier.weight(0.5f, true),
                    color = ThemeColorTokens.TextPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = phoneLabel,
                    modifier = Modifier.weight(0.25f, true),
                    color = ThemeColorTokens.TextSecondary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
                // The only child without a weight, so it keeps its natural height and sits last,
                // just above the 90dp bottom padding.
                Text(
                    text = phone,
                    color = ThemeColorTokens.TextPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
    }
}
