package app.utils

import core.KeystoreProvider

/**
 * Saves the user values the activity feed receives (names, minimum amounts, forceWebKYC) in the
 * secure preferences, beside the session keys: the screens read them there and signOut removes
 * them from there.
 */
object CrashReporter {
    fun setKey(value: String, key: String) = KeystoreProvider.securePreferences.edit().putString(key, value).apply()

    fun setKey(value: Int, key: String) = KeystoreProvider.securePreferences.edit().putInt(key, value).apply()

    fun setKey(value: Boolean, key: String) = KeystoreProvider.securePreferences.edit().putBoolean(key, value).apply()
}
