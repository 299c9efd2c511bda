package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable

/** The app's frame: top bar, bottom bar, snackbar host (topBarEndContent), floating button and content. */
@Composable
fun AppScaffold(
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    topBarEndContent: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) = Scaffold(
    topBar = topBar,
    bottomBar = bottomBar,
    snackbarHost = topBarEndContent,
    floatingActionButton = floatingActionButton,
    containerColor = MaterialTheme.colorScheme.background,
    content = content,
)
