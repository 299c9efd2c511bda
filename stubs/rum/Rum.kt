// Stand-in for the monitoring SDK's internals: the monitor registry and the RUM start-up messages.
package rum

import feature.FeatureSdkCore
import monitor.SessionMonitor

object MonitorRegistry {
    /** One monitor per core; callers lock on the map around check-then-insert. */
    internal val monitors = HashMap<FeatureSdkCore, SessionMonitor>()
}

class SdkNotInitializedMessage private constructor() : () -> String {
    override fun invoke() = "No SDK core is initialized; RUM is not enabled."

    companion object {
        val INSTANCE = SdkNotInitializedMessage()
    }
}

class BlankApplicationIdMessage private constructor() : () -> String {
    override fun invoke() = "The RUM application id is blank; RUM is not enabled."

    companion object {
        val INSTANCE = BlankApplicationIdMessage()
    }
}

class RumAlreadyEnabledMessage private constructor() : () -> String {
    override fun invoke() = "RUM is already enabled on this core; the call is ignored."

    companion object {
        val INSTANCE = RumAlreadyEnabledMessage()
    }
}

class MonitorAlreadyRegisteredMessage private constructor() : () -> String {
    override fun invoke() = "A RUM monitor is already registered for this core; the new one is not kept."

    companion object {
        val INSTANCE = MonitorAlreadyRegisteredMessage()
    }
}
