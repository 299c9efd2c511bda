// Stand-in for the monitoring SDK's navigation tracking entry point (the SDK's compose integration).
package tracking

import feature.FeatureSdkCore
import sdk.Sdk

object Tracking {
    /** The core that tracks views: the named one, or the default core for null; null when none is initialized. */
    fun getInstance(name: String?): FeatureSdkCore? = Sdk.getInstance(name)

    /** The routes shown, in order, as the navigation tracking reported them. */
    val views: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
}
