package constraints

import model.WorkSpec
import trackers.ConstraintTracker

class BatteryChargingController(tracker: ConstraintTracker<Boolean>) :
    ConstraintController<Boolean>(tracker) {
    override fun isConstrained(workSpec: WorkSpec) = workSpec.constraints.requiresCharging

    override fun getConstraintId(): Int {
        return 5
    }

    /**
     * Inverts the tracked value; true makes the listener report ConstraintsNotMet with id 5.
     */
    override fun isSatisfied(value: Boolean) = !value
}
