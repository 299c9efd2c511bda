package utils

import android.content.SharedPreferences
import core.KeystoreProvider

/**
 * The session keys (tokens, user e-mail, expiry, new-user flag) in the secure preferences, where
 * HeaderInterceptor reads the access token. app.utils.SessionPrefs, app.utils.PrefsStore and
 * app.auth.ErrorLogger name the same store.
 */
object SecureStorage {
    val prefs: SharedPreferences get() = KeystoreProvider.securePreferences
    val preferences: SharedPreferences get() = prefs

    fun save(value: String?, key: String) = prefs.edit().putString(key, value).apply()
    fun save(value: Int, key: String) = prefs.edit().putInt(key, value).apply()
    fun save(value: Long, key: String) = prefs.edit().putLong(key, value).apply()
    fun save(value: Boolean, key: String) = prefs.edit().putBoolean(key, value).apply()

    fun remove(key: String) = prefs.edit().remove(key).apply()
}
