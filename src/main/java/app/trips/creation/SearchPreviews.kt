/*
 * Provides the fixed composable content for a search screen: a hint label, a search icon, empty
 * row and column slots, and five lazy-list items. Each lambda lives as a val in its own private
 * object, and SearchPreviews only re-exports it, so every read returns the same instance. Four of
 * the items draw one capitalized line through showCheckoutCapitalizedText at full width over the
 * theme background, and the fifth shows a description in the placeholder color. All visible text
 * is resolved through UiText.resolve with the current composer and a string resource id.
 */
package app.trips.creation

import com.meltenor.meltenor.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import app.checkout.showCheckoutCapitalizedText
import app.checkout.showLabeledTextBlock
import app.theme.ThemeColorTokens

object SearchPreviews {

    /**
     * Row-scoped slot that emits nothing; the receiver is unused.
     */
    val searchEmptyContentLambda: @Composable RowScope.() -> Unit =
        EmptyColumnInvoke.content


    val searchLabelLambda: @Composable () -> Unit =
        ShoppingSearchLabel.content


    val searchIconLambda: @Composable () -> Unit =
        ShoppingSearchIcon.content


    val searchSlotLambda: @Composable ColumnScope.() -> Unit =
        EmptySearchSlot.content


    /**
     * The five item lambdas take LazyItemScope as receiver, but none of their bodies use it, so
     * the receiver only limits where they can be invoked.
     */
    val searchItemOneLambda: @Composable LazyItemScope.() -> Unit =
        ShoppingSearchExact.content


    val searchItemTwoLambda: @Composable LazyItemScope.() -> Unit =
        ShoppingSearchDescription.content


    val searchItemThreeLambda: @Composable LazyItemScope.() -> Unit =
        ShoppingSearchCurrent.content


    val searchItemFourLambda: @Composable LazyItemScope.() -> Unit =
        ShoppingSearchUpcoming.content


    val searchItemFiveLambda: @Composable LazyItemScope.() -> Unit =
        ShoppingSearchArchive.content
}

private object EmptyColumnInvoke {

    val content: @Composable RowScope.() -> Unit = {

    }
}

private object ShoppingSearchLabel {

    val content: @Composable () -> Unit = {

        Text(
            UiText.resolve(
                currentComposer,
                R.string.st_shopping_search_hint
            )
        )
    }
}

private object ShoppingSearchIcon {

    /**
     * Accessibility services announce the content description "Search icon"; the drawable comes
     * from ic_search_checkout.
     */
    val content: @Composable () -> Unit = {

        Image(
            painterResource(
                R.drawable.ic_search_checkout
            ),

            "Search icon"
        )
    }
}

private object EmptySearchSlot {

    val content: @Composable ColumnScope.() -> Unit = {

    }
}

private object ShoppingSearchExact {

    /**
     * fillMaxWidth(1f) comes before background, so the background spans the full item width rather
     * than only the width of the text.
     */
    val content: @Composable LazyItemScope.() -> Unit = {

        showCheckoutCapitalizedText(
            UiText.resolve(
                currentComposer,
                R.string.st_search_by_exact_match
            ),

            Modifier
                .fillMaxWidth(1f)
                .background(
                    MaterialTheme.colorScheme.background,

                    RectangleShape
                )
        )
    }
}

private object ShoppingSearchDescription {

    /**
     * Unlike the other items, this one passes arguments by name, takes its color from the
     * ThemeColorTokens placeholder token and limits the block with maxLines = 3.
     */
    val content: @Composable LazyItemScope.() -> Unit = {

        showLabeledTextBlock(
            text =
                UiText.resolve(
                    currentComposer,
                    R.string.st_support_search_support_description
                ),

            color =
                ThemeColorTokens
                    .getFieldPlaceholder(),

            maxLines = 3
        )
    }
}

private object ShoppingSearchCurrent {

    /**
     * Same layout as the exact-match item with only the string resource changed, so any style
     * change must be repeated in all four capitalized items.
     */
    val content: @Composable LazyItemScope.() -> Unit = {

        showCheckoutCapitalizedText(
            UiText.resolve(
                currentComposer,
                R.string.st_search_current
            ),

            Modifier
                .fillMaxWidth(1f)
                .background(
                    MaterialTheme.colorScheme.background,

                    RectangleShape
                )
        )
    }
}

private object ShoppingSearchUpcoming {

    val content: @Composable LazyItemScope.() -> Unit = {

        showCheckoutCapitalizedText(
            UiText.resolve(
                currentComposer,
                R.string.st_search_upcoming
            ),

            Modifier
                .fillMaxWidth(1f)
                .background(
                    MaterialTheme.colorScheme.background,

                    RectangleShape
                )
        )
    }
}

private object ShoppingSearchArchive {

    val content: @Composable LazyItemScope.() -> Unit = {

        showCheckoutCapitalizedText(
            UiText.resolve(
                currentComposer,
                R.string.st_search_archive
            ),

            Modifier
                .fillMaxWidth(1f)
                .background(
                    MaterialTheme.colorScheme.background,

                    RectangleShape
                )
        )
    }
}
