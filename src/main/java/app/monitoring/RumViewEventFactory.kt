/*
 * Wraps the given RumEvent in a new RumViewEvent on every call.
 */
package app.monitoring

import sdk.RumEvent

object RumViewEventFactory : (RumEvent) -> RumViewEvent {
    override fun invoke(event: RumEvent) = RumViewEvent(event)
}
