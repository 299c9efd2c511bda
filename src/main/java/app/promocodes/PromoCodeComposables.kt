/*
 * Defines reusable composable content lambdas for the promo code screens. Two are for row scopes
 * and two for lazy list items, and each draws at most one text element from string resources.
 */
package app.promocodes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import app.checkout.CapitalizedText
import app.theme.ThemeColorTokens
import com.meltenor.meltenor.R

/**
 * Row content that draws nothing.
 */
val emptyLambda: @Composable RowScope.() -> Unit = {}

/**
 * Row content showing the empty state message in the body text color.
 */
val textLambda: @Composable RowScope.() -> Unit = {

    Text(
        text = stringResource(R.string.promocodes_empty_state_text),
        color = ThemeColorTokens.bodyText,
    )
}

/**
 * Full-width capitalized activate label on the theme background, in the field placeholder color.
 */
val buttonLambda: @Composable LazyItemScope.() -> Unit = {

    CapitalizedText(
        text = stringResource(R.string.promocode_cta_activate),
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colorScheme.background,
                shape = RectangleShape,
            ),
        color = ThemeColorTokens.fieldPlaceholder,
    )
}

/**
 * Same layout and colors as buttonLambda, but with the add another label.
 */
val secondaryButtonLambda: @Composable LazyItemScope.() -> Unit = {

    CapitalizedText(
        text = stringResource(R.string.promocodes_cta_add_another),
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colorScheme.background,
                shape = RectangleShape,
            ),
        color = ThemeColorTokens.fieldPlaceholder,
    )
}
