/*
 * Row slot that draws nothing and ignores its scope argument.
 */
package app.account.refundmethods

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object PayPalEmptySlotComposable {
    @Composable
    operator fun invoke(scope: RowScope) {}
}
