/*
 * Controller for work that requires charging: isSatisfied returns true when the tracked value is
 * false, which TrackConstraintCoroutine reports as not met with id 6.
 */
package constraints

import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.ConstraintTracker

class BatteryChargingController(tracker: ConstraintTracker<Boolean>) :
    ConstraintController<Boolean>(tracker) {
    override fun isConstrained(workSpec: WorkSpec) = workSpec.constraints.requiresCharging()

    override fun getConstraintId(): Int {
        return 6
    }

    override fun isSatisfied(value: Boolean) = !value
}
