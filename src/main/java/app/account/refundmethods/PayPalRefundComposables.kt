/*
 * Wraps the empty row slot and the unavailable credit card row as composable lambdas with
 * receivers, so they can fill slot parameters.
 */
package app.account.refundmethods

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

val payPalEmptySlotComposable: @Composable RowScope.() -> Unit = { PayPalEmptySlotComposable(this) }
val payPalUnavailableComposable: @Composable LazyItemScope.() -> Unit = { PayPalUnavailableComposable(this) }
