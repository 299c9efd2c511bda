/*
 * Turns per-activity lifecycle callbacks into app-wide start, stop, resume and pause notices for
 * one listener. Two counters track how many activities are started and resumed, so only the edges
 * from zero to one and back to zero matter. The backgrounded and startAllowed flags stop a notice
 * from repeating while the counts swing back and forth within one visible period.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class ActivityTracker(val listener: ForegroundCallbacks ) : Application.ActivityLifecycleCallbacks {

    interface ForegroundCallbacks {
        fun onStarted()
        fun onStopped()
        fun onResumed()
        fun onPaused()
    }

    val resumedCount = AtomicInteger(0)
    val startedCount = AtomicInteger(0)
    /**
     * Starts true so the very first resume reports onResumed; only the last pause sets it back to
     * true.
     */
    val backgrounded = AtomicBoolean(true)
    /**
     * Gates onStarted until onStopped re-arms it, so a start count returning to one without a full
     * stop reports nothing.
     */
    val startAllowed = AtomicBoolean(true)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityPaused(activity: Activity) {
        // With two resumed activities, the first pause leaves the count at 1 and stays silent; the
        // second reaches 0 and reports only if the flag flips from false to true.
        if (resumedCount.decrementAndGet() == 0 && !backgrounded.getAndSet(true)) {
            listener.onPaused()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (resumedCount.incrementAndGet() == 1 && backgrounded.getAndSet(false)) {
            listener.onResumed()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        if (startedCount.incrementAndGet() == 1 && startAllowed.getAndSet(false)) {
            listener.onStarted()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Only reported once every activity is stopped while the process is not resumed.
        if (startedCount.decrementAndGet() == 0 && backgrounded.get()) {
            listener.onStopped()
            // Re-armed only after a reported stop, so the next first start fires onStarted again.
            startAllowed.set(true)
        }
    }
}
