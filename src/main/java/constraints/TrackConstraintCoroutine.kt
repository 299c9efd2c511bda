/*
 * Turns a constraint controller's tracker into a stream of ConstraintsState values sent into a
 * producer scope. track registers a ConstraintListener on the shared tracker under its lock,
 * starting tracking for the first listener and pushing the current state at once. It then suspends
 * until the producer closes, unregistering the listener and stopping the tracker once no listeners
 * remain. The listener maps each tracked value through the controller to met or not met.
 */
package constraints

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import states.ConstraintsState
import states.TrackerListener
import trackers.TRACKER_TAG
import work.Logger

object TrackConstraintCoroutine {
    suspend fun <T : Any> track(
        controller: ConstraintController<T>,
        producerScope: ProducerScope<ConstraintsState>
    ) {
        val tracker = controller.tracker
        val listener = ConstraintListener(controller, producerScope)

        synchronized(tracker.lock) {
            val isAdded = tracker.listeners.add(listener)
            // Only a listener that the add reports as new gets the initial state; otherwise
            // nothing is sent here.
            if (isAdded) {
                // The first listener reads the initial state and starts tracking.
                if (tracker.listeners.size == 1) {
                    tracker.currentState = tracker.readSystemState()
                    Logger.get().debug(
                        TRACKER_TAG,
                        "${tracker::class.java.simpleName}: initial state = ${tracker.currentState}"
                    )
                    tracker.startTracking()
                }
                listener.onConstraintChanged(tracker.currentState)
            }
        }

        // Suspends until the producer's channel is closed or its scope is cancelled; the block
        // then runs under the same lock, so removal cannot interleave with a concurrent
        // registration.
        producerScope.awaitClose {
            synchronized(tracker.lock) {
                if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                    tracker.stopTracking()
                }
            }
        }
    }

    class ConstraintListener<T>(
        val controller: ConstraintController<T>,
        val flow: ProducerScope<ConstraintsState>
    ) : TrackerListener<T> {
        override fun onConstraintChanged(value: T) {
            // A true isSatisfied result means not met: with the charging controller, a false value
            // gives ConstraintsNotMet(6) and a true value gives ConstraintsMet.
            val state =
                if (controller.isSatisfied(value)) {
                    ConstraintsState.ConstraintsNotMet(controller.getConstraintId())
                } else {
                    ConstraintsState.ConstraintsMet
                }
            // trySend never suspends; its result is ignored, so a state the channel cannot take is
            // dropped.
            flow.channel.trySend(state)
        }
    }
}
