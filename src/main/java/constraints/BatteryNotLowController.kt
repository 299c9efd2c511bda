/*
 * Controller for the battery-not-low requirement: a false tracker value makes isSatisfied true,
 * which the listener in TrackConstraintCoroutine turns into ConstraintsNotMet(5).
 */
package constraints

import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.ConstraintTracker

class BatteryNotLowController(tracker: ConstraintTracker<Boolean>) :
    ConstraintController<Boolean>(tracker) {
    override fun isConstrained(workSpec: WorkSpec) = workSpec.constraints.requiresBatteryNotLow()

    override fun isSatisfied(value: Boolean) = !value

    override fun getConstraintId(): Int {
        return 5
    }
}
