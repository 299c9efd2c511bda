/*
 * Provides two full-width capitalized list labels, drawn in the placeholder colour on the theme
 * background, plus a composable that emits nothing.
 */
package app.trips.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import app.checkout.CapitalizedText
import app.theme.ThemeColorTokens
import com.meltenor.meltenor.R

object TripDetailsLabelComposables {
    /**
     * Declared on LazyItemScope, so it can only be invoked inside a lazy list item.
     * secondLabelLambda below uses the same modifier and colour and differs only in its text.
     */
    val firstLabelLambda: @Composable LazyItemScope.() -> Unit = {
        CapitalizedText(
            text = stringResource(id = R.string.label_request_table),
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.background,
                    shape = RectangleShape
                ),
            textColor = ThemeColorTokens.fieldPlaceholder
        )
    }

    /**
     * Has the no-argument composable shape, so it fits a slot that requires a value but should
     * draw nothing.
     */
    val emptyLambda: @Composable () -> Unit = {
        // No content
    }

    val secondLabelLambda: @Composable LazyItemScope.() -> Unit = {
        CapitalizedText(
            text = stringResource(id = R.string.rv_messages_time_sent),
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.background,
                    shape = RectangleShape
                ),
            textColor = ThemeColorTokens.fieldPlaceholder
        )
    }
}
