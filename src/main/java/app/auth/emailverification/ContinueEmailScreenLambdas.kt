/*
 * Holds two row-content lambdas for this flow: an empty one and one that shows the resend-email
 * string as plain text.
 */
package app.auth.emailverification

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltenor.meltenor.R

object ContinueEmailScreenLambdas {
    val EmptyContentLambda: @Composable RowScope.() -> Unit = { }
    val TextContentLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.resend_email))
    }
}
