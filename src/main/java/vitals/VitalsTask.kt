/*
 * Samples a value source on a repeating schedule. Each run adds the current value to the collector
 * only when the RUM feature context reports session state 2, and it skips null values. It then
 * reschedules itself on the same executor after intervalMillis, so one call to run starts a chain
 * that continues.
 */
package vitals

import rum.RumContext
import scheduling.ScheduledTasks
import sdk.AnalyticsClient
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class VitalsTask(
    private val sdk: AnalyticsClient,
    private val valueSource: ValueSource,
    private val collector: VitalsCollector,
    private val scheduler: ScheduledExecutorService,
    private val intervalMillis: Long
) : Runnable {

    override fun run() {
        if (RumContext.fromFeatureContext(sdk.getFeatureContext("rum")).sessionState == SESAMPLING) {
            valueSource.getValue()?.let {
                collector.addSample(it)
            }
        }

        // Rescheduling sits outside the state check, so sampling resumes once the session state
        // returns to 2.
        ScheduledTasks.scheduleSafe(
            scheduler,
            "Vitals monitoring",
            intervalMillis,
            TimeUnit.MILLISECONDS,
            sdk.getLogger(),
            this
        )
    }

    companion object {
        private const val SESAMPLING = 2
    }
}
