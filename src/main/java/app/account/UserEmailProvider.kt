/*
 * Returns a new Compose state holding the email stored in PreferencesHolder under ZTXUserEmail, or
 * an empty string; later preference changes do not update it.
 */
package app.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.utils.PreferencesHolder

object UserEmailProvider : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf(
                PreferencesHolder.preferences.getString("ZTXUserEmail", "").toString())
    }
}
