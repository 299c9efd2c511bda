// Stand-in for the monitoring SDK's internals: its content provider, of which the app reads only the
// obfuscated static `a`, the importance of this process when it started (the real SDK is not on the class path).
package com.datadog.android.rum

import android.app.ActivityManager

class DdRumContentProvider {
    companion object {
        /** Read once, when the class is first used during start-up; 100 means foreground. */
        @JvmField
        val a: Int = ActivityManager.RunningAppProcessInfo().also { ActivityManager.getMyMemoryState(it) }.importance
    }
}
