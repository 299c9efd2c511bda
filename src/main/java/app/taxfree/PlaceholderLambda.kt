/*
 * Emits nothing when invoked, so any slot given it stays empty.
 */
package app.taxfree

import androidx.compose.runtime.Composable

object PlaceholderLambda {
    @Composable
    operator fun invoke() {
        // No-op
    }
}
