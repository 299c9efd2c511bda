/*
 * Starts user action tracking on every activity resume and, on every pause, takes a
 * WindowCallbackWrapper back off the activity's window. Because start and removal pair up per
 * foreground period, an activity resumed several times goes through both steps each time. Equality
 * and hashing depend only on tracker, and the javaClass check keeps instances of other classes
 * unequal.
 */
package app.tracking

import android.app.Activity
import android.view.Window
import app.interaction.NoOpWindowCallback
import app.interaction.UserActionTracker
import app.interaction.WindowCallbackWrapper
import app.lifecycle.ActivityLifecycleTrackingStrategy
import app.strategy.UserActionTrackingStrategy

internal class UserActionTrackingStrategyLegacy(
    val tracker: UserActionTracker
) : ActivityLifecycleTrackingStrategy(), UserActionTrackingStrategy {

    override fun onActivityResumed(activity: Activity) {
        withAnalyticsClient {
            tracker.startTracking(activity.window, activity, it)
        }
    }

    /**
     * A null window skips this step. Nothing changes unless the window's current callback is a
     * WindowCallbackWrapper, so a different callback on top is left alone. When it is a wrapper,
     * the wrapped callback goes back on the window, except that a NoOpWindowCallback is replaced
     * with null.
     */
    override fun onActivityPaused(activity: Activity) {
        activity.window?.let { window: Window ->
            val callback: Window.Callback? = window.callback
            if (callback is WindowCallbackWrapper) {
                val originCallback = callback.wrappedCallback
                if (originCallback !is NoOpWindowCallback) {
                    window.callback = originCallback
                } else {
                    window.callback = null
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UserActionTrackingStrategyLegacy
        if (tracker != other.tracker) return false
        return true
    }

    override fun hashCode(): Int = tracker.hashCode()

    override fun toString(): String = "UserActionTrackingStrategyLegacy($tracker)"
}
