/*
 * Process-wide ConnectivityManager slot; assign it before any read, or access throws.
 */
package app.utils

import android.net.ConnectivityManager

object ConnectivityHolder {
    lateinit var connectivityManager: ConnectivityManager
}
