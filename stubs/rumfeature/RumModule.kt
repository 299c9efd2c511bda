// Stand-in for the monitoring SDK's internals: the RUM feature, its writer and its ANR report.
package rumfeature

import analytics.AnalyticsClient
import android.app.ApplicationExitInfo
import android.content.Context
import feature.Feature
import mapping.EventMapper
import vitals.VitalInfo
import vitals.VitalInfoListener
import vitals.VitalsCollector
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

class RumModule(val sdkCore: AnalyticsClient, val config: Config) : Feature {
    override val name = "rum"

    val appContext: Context get() = sdkCore.context
    val sampleRate: Float get() = config.sampleRate
    val configurationSampleRate: Float get() = config.configurationSampleRate
    val telemetrySampleRate = 20f
    val backgroundTracking = false
    val trackFrustrations = true
    val sessionListener: ((String) -> Unit)? = null
    val cpuVitals: VitalsCollector = VitalMonitor()
    val memoryVitals: VitalsCollector = VitalMonitor()
    val frameRateVitals: VitalsCollector = VitalMonitor()
    val dataWriter = RumDataWriter()

    data class Config(
        val sampleRate: Float,
        val configurationSampleRate: Float,
        val eventMapper: EventMapper?,
        val additionalConfig: Map<String, Any>
    )

    companion object {
        val DEFAULT_CONFIG = Config(
            sampleRate = 100f,
            configurationSampleRate = 20f,
            eventMapper = null,
            additionalConfig = emptyMap()
        )
    }
}

/** Keeps what is written, in order, for the upload that this stand-in does not do. */
class RumDataWriter {
    private val written = CopyOnWriteArrayList<Any>()

    val events: List<Any> get() = written

    fun write(event: Any) {
        written.add(event)
    }
}

/** Folds samples into a running VitalInfo and hands each new one to the listeners. */
class VitalMonitor : VitalsCollector {
    private val listeners = CopyOnWriteArraySet<VitalInfoListener>()
    private var info = VitalInfo.EMPTY

    override fun addListener(listener: VitalInfoListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: VitalInfoListener) {
        listeners.remove(listener)
    }

    override fun addSample(value: Double) {
        val next = synchronized(this) {
            val count = info.sampleCount + 1
            info = VitalInfo(
                count,
                minOf(info.minValue, value),
                maxOf(info.maxValue, value),
                info.meanValue + (value - info.meanValue) / count
            )
            info
        }
        listeners.forEach { it.onVitalInfo(next) }
    }
}

/** Kind 0 reports [exitInfo] as a fatal ANR: it is written to the module's data writer. */
class AnrReportTask(val kind: Int, private val module: RumModule, private val exitInfo: ApplicationExitInfo) : Runnable {
    override fun run() {
        module.dataWriter.write(exitInfo)
    }
}

class ExitReasonsErrorMessage private constructor() : () -> String {
    override fun invoke() = "The process exit reasons could not be read; no ANR report is sent."

    companion object {
        val INSTANCE = ExitReasonsErrorMessage()
    }
}
