/*
 * Groups the composable lambdas for the invoices part of the trip details list: three text labels
 * in labelLarge style, an empty-state block and the content of an add-invoice button. Each lambda
 * lives as a val on an object, so a single instance exists and can be handed to slot parameters
 * without building a new lambda at each call site.
 */
package app.trips.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColorTokens
import com.meltenor.meltenor.R
import com.meltenor.meltenor.emptyState.EmptyStateItem
import com.meltenor.meltenor.screens.common.components.EmptyStateView

object DraftsScreenComposables {
    val headerLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.label_invoices_header),
            style = MaterialTheme.typography.labelLarge
        )
    }

    val subtitleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.rv_messages_subtitle),
            style = MaterialTheme.typography.labelLarge
        )
    }

    val descriptionLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.rv_messages_description),
            style = MaterialTheme.typography.labelLarge
        )
    }

    /**
     * Emitted as a list item when a trip has no document ids. The 60 dp and 40 dp spacers give the
     * empty state room above and below it, and its background matches the theme background.
     */
    val emptyInvoicesLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(60.dp))
        EmptyStateView.Content(
            item = EmptyStateItem.Invoices,
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.background,
                    shape = RectangleShape
                )
        )
        Spacer(modifier = Modifier.height(40.dp))
    }

    /**
     * Declared on RowScope, so it must be placed inside a row, such as a button's content. The 20
     * dp icon and the text share the accent colour, and the 8 dp horizontal padding keeps the text
     * off the icon.
     */
    val addButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(
            modifier = Modifier.size(20.dp),
            imageVector = Icons.Default.Add,
            contentDescription = "Add icon",
            tint = ThemeColorTokens.accent
        )
        Text(
            modifier = Modifier.padding(
                horizontal = 8.dp,
                vertical = 0.dp,
            ),
            text = stringResource(R.string.label_add_invoice_holder),
            color = ThemeColorTokens.accent
        )
    }
}
