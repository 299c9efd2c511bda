/*
 * Process-wide SharedPreferences slot; assign it before any read, or access throws.
 */
package app.utils

import android.content.SharedPreferences

object PreferencesHolder {
    lateinit var preferences: SharedPreferences
}
