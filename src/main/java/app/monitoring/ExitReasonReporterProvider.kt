/*
 * Builds an AppExitReporter on each call by passing the holder's event, cast to RumEvent, to its
 * factory.
 */
package app.monitoring

import sdk.RumEvent

class ExitReasonReporterProvider(val holder: RumEventHolder) : () -> AppExitReporter {
    override fun invoke() = holder.factory(holder.event as RumEvent)
}
