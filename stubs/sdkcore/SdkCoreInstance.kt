// Stand-in for the monitoring SDK's internals: one core, holding its configuration and features.
package sdkcore

import analytics.AnalyticsClient
import android.content.Context
import api.LogcatLogger
import api.SdkLogger
import configuration.SdkConfiguration
import feature.Feature
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SdkCoreInstance(
    override val context: Context,
    val instanceId: String,
    val name: String
) : AnalyticsClient {

    var configuration: SdkConfiguration? = null
        private set

    val coreFeature = CoreFeature()

    private val features = ConcurrentHashMap<String, Feature>()
    private val logger = LogcatLogger(name)

    fun initialize(configuration: SdkConfiguration) {
        this.configuration = configuration
    }

    override fun logger(): SdkLogger = logger

    override fun getFeature(name: String): Feature? = features[name]

    override fun registerFeature(feature: Feature) {
        features[feature.name] = feature
    }

    /** The configuration names no first-party hosts, so no host is one. */
    override fun hostResolver(): (String) -> Boolean = { false }

    /** One daemon thread named [name], so a pending task never holds the process open. */
    override fun createExecutor(name: String): ExecutorService =
        Executors.newSingleThreadExecutor { Thread(it, name).apply { isDaemon = true } }

    class CoreFeature {
        val initializer = Initializer()
    }

    class Initializer {
        @Volatile
        var isStarted = false
            private set

        fun start() {
            isStarted = true
        }
    }
}
