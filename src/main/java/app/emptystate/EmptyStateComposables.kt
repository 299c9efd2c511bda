/*
 * Exposes the empty-state button content, backed by EmptyStateTextLambda, through an object.
 */
package app.emptystate

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object EmptyStateComposables {
    val emptyStateButtonLambda: @Composable RowScope.() -> Unit =
        EmptyStateTextLambda
}
