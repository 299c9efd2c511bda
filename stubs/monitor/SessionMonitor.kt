// Stand-in for the monitoring SDK's internals: the RUM monitor of one core.
package monitor

import android.os.Handler
import feature.FeatureSdkCore
import metrics.SessionRegistry
import rumevents.RumEvent
import rumfeature.RumDataWriter
import telemetry.TelemetryHandler
import vitals.VitalsCollector
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService

internal class SessionMonitor(
    val sdkCore: FeatureSdkCore,
    val sampleRate: Float,
    val backgroundTracking: Boolean,
    val trackFrustrations: Boolean,
    val dataWriter: RumDataWriter,
    val handler: Handler,
    val telemetryHandler: TelemetryHandler,
    val sessionRegistry: SessionRegistry,
    val hostResolver: (String) -> Boolean,
    val cpuVitals: VitalsCollector,
    val memoryVitals: VitalsCollector,
    val frameRateVitals: VitalsCollector,
    val sessionListener: ((String) -> Unit)?,
    val executor: ExecutorService
) {
    private val handled = CopyOnWriteArrayList<RumEvent>()

    /** Every event handled so far, oldest first. */
    val events: List<RumEvent> get() = handled

    fun handleEvent(event: RumEvent) {
        handled.add(event)
    }
}
