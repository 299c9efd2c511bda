// Stand-in for the monitoring SDK's internals: the telemetry handler and a core registry message.
package telemetry

import feature.FeatureSdkCore
import metrics.SessionRegistry
import sampling.RateSampler

/** Holds what the RUM monitor's telemetry needs; nothing in the tree calls it yet. */
internal class TelemetryHandler(
    val sdkCore: FeatureSdkCore,
    val telemetrySampler: RateSampler,
    val configurationSampler: RateSampler,
    val sessionRegistry: SessionRegistry
)

/** Message about the core instance [name]; kind 1: a core of that name is already registered. */
class InstanceMessage(private val name: String, private val kind: Int) : () -> String {
    override fun invoke() = when (kind) {
        1 -> "A core named $name is already registered; the new one is not kept."
        else -> "Core instance $name."
    }
}
