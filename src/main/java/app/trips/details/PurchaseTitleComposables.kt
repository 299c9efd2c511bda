/*
 * Two composable content objects, each with a val that points to it. One draws the purchase title
 * full width, on the theme background and in the title colour. The other draws button text in
 * labelLarge.
 */
package app.trips.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.meltenor.meltenor.R
import app.checkout.CapitalizedText
import theme.AppColors

object PurchaseTitleComposables {

    object PurchaseTitleTextLambda {
        @Composable
        operator fun invoke() {
            CapitalizedText(
                text = stringResource(R.string.purchase_title),
                modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.background),
                color = AppColors.titleText,
            )
        }
    }

    /**
     * The val exposes the singleton object itself, so it can be passed as slot content.
     */
    val titleComposable = PurchaseTitleTextLambda

    object PurchaseButtonLambda {
        @Composable
        operator fun invoke() {
            Text(
                text = stringResource(2131887172),
                style = MaterialTheme.typography.labelLarge
            )
        }
    }

    val buttonComposable = PurchaseButtonLambda
}
