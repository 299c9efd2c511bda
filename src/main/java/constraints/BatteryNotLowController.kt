package constraints

import model.WorkSpec
import trackers.ConstraintTracker

class BatteryNotLowController(tracker: ConstraintTracker<Boolean>) :
    ConstraintController<Boolean>(tracker) {
    override fun isConstrained(workSpec: WorkSpec) = workSpec.constraints.requiresBatteryNotLow

    /**
     * Inverts the tracked value; true makes the listener report ConstraintsNotMet with id 6.
     */
    override fun isSatisfied(value: Boolean) = !value

    override fun getConstraintId(): Int {
        return 6
    }
}
