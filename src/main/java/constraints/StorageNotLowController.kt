/*
 * Handles the storage-not-low requirement: a false tracker value makes isSatisfied true, which the
 * listener reports as ConstraintsNotMet with id 9.
 */
package constraints

import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.ConstraintTracker

class StorageNotLowController(tracker: ConstraintTracker<Boolean>) :
    ConstraintController<Boolean>(tracker) {
    override fun isConstrained(workSpec: WorkSpec): Boolean = workSpec.constraints.requiresStorageNotLow()

    override fun isSatisfied(value: Boolean): Boolean = !value

    override fun getConstraintId(): Int {
        return 9
    }
}
