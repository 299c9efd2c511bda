/*
 * Renders one of two Compose contents chosen by type. Type 0 draws a flag image from a String
 * state and a Context. Any other type may show an end-chat button bound to a NavController.
 */
package app.feature

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import app.intercom.ui.EndChatButton
import app.utils.IconResolver

private class FlagOrCountryComposable(
    private val type: Int,
    private val state: MutableState<*>,
    private val target: Any
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // state and target are untyped and cast here, so pairing a type with the wrong state or
        // target throws ClassCastException during composition.
        if (type == 0) {
            val flagName = state.value as String
            val context = target as Context
            val resId = IconResolver.resolveDrawableId(context, flagName)
            Image(
                painter = painterResource(id = resId),
                contentDescription = "Flag"
            )
        } else {
            // The button is only shown while the state is false
            val isButtonEnabled = state.value as Boolean
            // When isButtonEnabled is true, nothing is emitted.
            if (!isButtonEnabled) {
                EndChatButton(
                    navController = target as NavController
                )
            }
        }
    }
}
