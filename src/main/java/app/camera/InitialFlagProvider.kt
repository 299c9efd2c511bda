/*
 * Creates a fresh Boolean state set to true, used as the rememberSaveable initializer for the
 * capture button flag.
 */
package app.camera

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object InitialFlagProvider : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }
}
