/*
 * Draws the country drawable as a plain image, with the fixed text "Country Icon" read out by
 * accessibility services.
 */
package app.account.refundmethods

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meltenor.meltenor.R

object CountryIconComposable {
    @Composable
    operator fun invoke() {
        Image(
            painter = painterResource(id = R.drawable.ic_country),
            contentDescription = "Country Icon"
        )
    }
}
