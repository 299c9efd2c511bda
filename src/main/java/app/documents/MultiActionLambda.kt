/*
 * Bundles three zero-argument actions, picked by variant, each casting target to the type it
 * needs.
 */
package app.documents

import android.os.Process
import android.os.SystemClock
import java.util.concurrent.TimeUnit
import app.dispatch.StartupTimes
import app.platform.BuildVersionSource
import app.trips.coroutines.TripViewModel
import androidx.compose.foundation.text.modifiers.b_2

class MultiActionLambda(
    private val target: Any,
    private val variant: Int,
) : Function0<Any> {
    public override fun invoke(): Any {
        return when (variant) {
            0 -> { (target as TripViewModel).clearErrors(); Unit }
            1 -> if ((target as BuildVersionSource).version >= 24) {
                // Process start time expressed on the System.nanoTime() clock
                val sinceStart = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()
                // If the process started 1500 ms ago, this is nanoTime minus 1,500,000,000; below
                // version 24 a stored value is used.
                System.nanoTime() - TimeUnit.MILLISECONDS.toNanos(sinceStart)
            } else StartupTimes.fallbackStartNanos
            else -> { val m = target as b_2; m.D = null; b_2.J1(m); true }
        }
    }
}
