/*
 * Holds three reusable composable lambdas: a Text from a string resource, an Image from a drawable
 * with the content description "Search icon", and an empty RowScope content block.
 */
package countries

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

object CountriesComposableSingletons {
    val lambda1: @Composable () -> Unit = {
        Text(stringResource(2131886160))
    }

    val lambda2: @Composable () -> Unit = {
        Image(painterResource(2131232783), "Search icon")
    }

    val lambda3: @Composable RowScope.() -> Unit = {
    }
}
