/*
 * Applies to work whose required network type is CONNECTED; isSatisfied is false only when the
 * network is both connected and validated, and every other state is reported as not met with id 7.
 */
package constraints

import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.NetworkType

class NetworkConnectedController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    override fun isConstrained(workSpec: WorkSpec) =
        workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED

    override fun getConstraintId(): Int {
        return 7
    }

    override fun isSatisfied(value: NetworkState) = !value.isConnected || !value.isValidated
}
