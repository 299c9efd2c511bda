/*
 * Starts user action tracking for each activity in the pre-create lifecycle callback, which
 * Android delivers from API 29 before the activity's own onCreate. The tracker receives the
 * activity's window, the activity itself and the client that withAnalyticsClient supplies.
 * Equality and hashing depend on the tracker alone.
 */
package app.tracking

import android.app.Activity
import android.os.Bundle
import app.interaction.UserActionTracker
import app.lifecycle.ActivityLifecycleTrackingStrategy
import app.strategy.UserActionTrackingStrategy

internal class UserActionTrackingStrategyApi29(
    val tracker: UserActionTracker
) : ActivityLifecycleTrackingStrategy(), UserActionTrackingStrategy {

    /**
     * Runs once per activity creation rather than on each resume, so tracking is in place before
     * the activity's onCreate executes.
     */
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        withAnalyticsClient {
            tracker.startTracking(activity.window, activity, it)
        }
        super.onActivityPreCreated(activity, savedInstanceState)
    }

    /**
     * The javaClass check means a legacy strategy is never equal to this one, even when both wrap
     * the same tracker.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UserActionTrackingStrategyApi29
        if (tracker != other.tracker) return false
        return true
    }

    override fun hashCode(): Int = tracker.hashCode()

    override fun toString(): String = "UserActionTrackingStrategyApi29($tracker)"
}
