/*
 * Composable action chosen by switchCode: codes 0 and 1 render a ChatButton whose click pops the
 * back stack of target as a NavController; any other code writes key and value into target's map
 * state.
 */
package countries

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.intercom.ui.ChatButton
import bankfield.BankField

class MapUpdateLambda(
    val target: Any,
    val switchCode: Int
) {
    @Composable
    operator fun invoke(key: Any?, value: Any?) {
        when (switchCode) {
            0 -> ChatButton(NavigateBackAction(target as NavController, 0))
            1 -> ChatButton(NavigateBackAction(target as NavController, 1))
            else -> {
                // Replace the map with a copy that holds the new entry.
                val state = target as MutableState<Map<BankField, String>>
                val current = state.value
                val updated = LinkedHashMap(current)
                // key and value must be a non-null BankField and String; otherwise the cast throws
                // before the assignment below, and the state is left unchanged.
                updated[key as BankField] = value as String
                state.value = updated
            }
        }
    }
}
