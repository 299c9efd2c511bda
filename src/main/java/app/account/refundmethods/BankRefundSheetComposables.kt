/*
 * Exposes the empty row slot and the two cancellation sheet texts as composable lambda values for
 * slot parameters.
 */
package app.account.refundmethods

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

val scaffoldEmptySlotComposable: @Composable RowScope.() -> Unit = { ScaffoldEmptySlotComposable(this) }
val firstTextComposable: @Composable () -> Unit = { FirstTextComposable() }
val secondTextComposable: @Composable () -> Unit = { SecondTextComposable() }
