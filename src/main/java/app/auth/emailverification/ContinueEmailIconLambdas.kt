/*
 * Holds two fixed row-content lambdas: an empty one that the email screen passes as its top bar
 * actions, and one that shows the checking-emails label in labelLarge style as its help button
 * content.
 */
package app.auth.emailverification

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltenor.meltenor.R

object ContinueEmailIconLambdas {
    val EmptyIconContentLambda: @Composable RowScope.() -> Unit = {}
    val IconTextContentLambda: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.email_verification_checking_emails),
            style = MaterialTheme.typography.labelLarge
        )
    }
}
