/*
 * Builds a new RumViewEventTracker on every call, from the holder's dataHolder value and its
 * event's context, passing that context in twice.
 */
package app.monitoring

import rum.RumConsumerHelper
import rum.RumDataWrapper
import tracking.RumViewEventTracker

class RumViewEventProvider(val holder: RumEventHolder) : () -> RumViewEventTracker {
    override fun invoke(): RumViewEventTracker {
        val client = holder.event

        return RumViewEventTracker(holder.dataHolder.value, RumDataWrapper(RumConsumerHelper(client.context)), client.context)
    }
}
