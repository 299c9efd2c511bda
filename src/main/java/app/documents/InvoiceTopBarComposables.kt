/*
 * Provides a row-scoped composable that shows the invoice top bar title string, styled with the
 * Material theme's titleLarge typography.
 */
package app.documents

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltenor.meltenor.R

object InvoiceTopBarComposables {

    val titleContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.invoice_top_bar_title),  style = MaterialTheme.typography.titleLarge)
    }

}
