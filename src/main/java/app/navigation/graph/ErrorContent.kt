/*
 * Displays snackbars that are posted to the host state the caller owns.
 */
package app.navigation.graph

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

@Composable
fun ErrorContent(state: SnackbarHostState) {
    SnackbarHost(state)
}
