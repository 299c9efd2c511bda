/*
 * Holds a shared composable lambda that draws the disclosure-indicator drawable, padded 4dp at the
 * start and 16dp at the end, which the refund method row uses as its trailing element.
 */
package app.referral

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meltenor.meltenor.R

object ReferralComposables {

    val DisclosureIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_disclosure_indicator),
            contentDescription = "Disclosure icon",
            modifier = Modifier
                .padding(start = 4.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
        )
    }

}
