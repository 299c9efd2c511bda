/*
 * Publishes a top bar state through the callback, relaunching the effect only when the state value
 * changes.
 */
package app.documents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.meltenor.meltenor.navigation.states.TopAppBarState

@Composable
fun SerialNumberAddScreenEffect(onTopAppBarStateChange: (TopAppBarState) -> Unit, state: TopAppBarState) {
    LaunchedEffect(state) {
        onTopAppBarStateChange(state)
    }
}
