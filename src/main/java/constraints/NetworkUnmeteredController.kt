/*
 * Handles work needing an unmetered network; isSatisfied returns true, reported as
 * ConstraintsNotMet(7), when the network is disconnected or metered, so only a connected,
 * unmetered network is met.
 */
package constraints

import android.os.Build
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.NetworkType

class NetworkUnmeteredController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    /**
     * TEMPORARILY_UNMETERED counts only on API R and above; below that, a work spec asking for it
     * is not matched by this controller.
     */
    override fun isConstrained(workSpec: WorkSpec): Boolean {
        val networkType = workSpec.constraints.requiredNetworkType
        return networkType == NetworkType.UNMETERED ||
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                networkType == NetworkType.TEMPORARILY_UNMETERED
    }

    override fun isSatisfied(value: NetworkState) = !value.isConnected || value.isMetered

    override fun getConstraintId(): Int {
        return 7
    }
}
