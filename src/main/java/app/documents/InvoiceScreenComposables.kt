/*
 * Provides row-scoped composable slots: an empty placeholder and a title that shows the
 * upload_documents string, which SerialNumberAddScreen uses as the label of its primary button.
 */
package app.documents

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltenor.meltenor.R

object InvoiceScreenComposables {
    val placeholderContent: @Composable RowScope.() -> Unit = {
    }

    val titleContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.upload_documents))
    }
}
