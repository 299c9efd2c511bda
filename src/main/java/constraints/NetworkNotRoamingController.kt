/*
 * Handles work requiring NOT_ROAMING: isSatisfied is true, and the constraint is reported unmet
 * with id 7, whenever the network is disconnected or roaming; only a connected, non-roaming
 * network counts as met.
 */
package constraints

import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.Logger
import androidx.work.NetworkType

class NetworkNotRoamingController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    override fun isConstrained(workSpec: WorkSpec): Boolean =
        workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING

    override fun isSatisfied(value: NetworkState): Boolean = !value.isConnected || !value.isNotRoaming

    override fun getConstraintId(): Int = 7

    companion object {
        private val TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
