// Stand-in for the monitoring SDK's internals: access to the process exit reasons (API 30+).
package compat

import android.app.ActivityManager
import android.app.ApplicationExitInfo

object ProcessExitCompat {
    /** Every recorded exit of this package, newest first; callers check the API level. */
    fun getExitReasons(activityManager: ActivityManager): List<ApplicationExitInfo> =
        activityManager.getHistoricalProcessExitReasons(null, 0, 0)
}
