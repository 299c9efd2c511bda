/*
 * Shows the details page title as plain text. TFFAddScreen uses it as its submit button label.
 */
package app.taxfree

import com.meltenor.meltenor.R
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object TopBarBodyLambda {
    @Composable
    operator fun invoke() {
        Text(stringResource(id = R.string.taxfree_details_page_title))
    }
}
