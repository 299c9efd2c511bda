/*
 * Row slot that draws nothing; its scope argument is ignored.
 */
package app.account.refundmethods

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ScaffoldEmptySlotComposable {
    @Composable
    operator fun invoke(scope: RowScope) {}
}
