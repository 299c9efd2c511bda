/*
 * Shows the current text of the title state and recomposes when that state changes.
 */
package app.trips.creation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun StepperTitleText(titleState: MutableState<String>) {
    Text(
        text = titleState.value,
    )
}
