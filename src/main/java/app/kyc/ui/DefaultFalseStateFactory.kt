/*
 * Returns a new Compose state holding false on each call; DEFAULT is one shared factory, but each
 * state it returns is separate.
 */
package app.kyc.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class DefaultFalseStateFactory : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }

    companion object {
        val DEFAULT: DefaultFalseStateFactory = DefaultFalseStateFactory()
    }
}
