/*
 * Emits nothing. TFFAddScreen passes it into TopAppBarState, leaving that part empty.
 */
package app.taxfree

import androidx.compose.runtime.Composable

object TopBarLambda {
    @Composable
    operator fun invoke() {
        // No-op
    }
}
