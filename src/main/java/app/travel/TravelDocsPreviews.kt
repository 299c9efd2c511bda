/*
 * Shared composable lambdas: an empty row slot, the add-document label drawn in the theme's
 * labelLarge style, and a row slot showing the document load error text.
 */
package app.travel

import com.meltenor.meltenor.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource

object TravelDocsPreviews {
    val emptyContentLambda: @Composable RowScope.() -> Unit = {}

    val labelTextLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.documents_add_document),
            style = MaterialTheme.typography.labelLarge
        )
    }

    val errorTextLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.doc_load_error))
    }
}
