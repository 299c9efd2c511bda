// Stand-in for the monitoring SDK's internals: the core with its application context.
package analytics

import android.content.Context
import feature.FeatureSdkCore

interface AnalyticsClient : FeatureSdkCore {
    val context: Context
}
