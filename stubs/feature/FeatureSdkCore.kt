// Stand-in for the monitoring SDK's internals: the core as its features see it.
package feature

import api.SdkLogger
import java.util.concurrent.ExecutorService

/** A feature is registered, and found again, by its name. */
interface Feature {
    val name: String
}

interface FeatureSdkCore {
    fun logger(): SdkLogger

    fun getFeature(name: String): Feature?

    fun registerFeature(feature: Feature)

    /** Tells whether a host is one of the app's own (first-party) hosts. */
    fun hostResolver(): (String) -> Boolean

    fun createExecutor(name: String): ExecutorService
}
