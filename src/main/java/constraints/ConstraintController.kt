package constraints

import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.ConstraintTracker

/**
 * Base class for a controller that checks one kind of work constraint using a [ConstraintTracker].
 */
abstract class ConstraintController<T>(val tracker: ConstraintTracker<T>) {
    abstract fun isConstrained(workSpec: WorkSpec): Boolean
    /**
     * Returning true means the constraint is unmet; the listener maps true to ConstraintsNotMet.
     */
    abstract fun isSatisfied(value: T): Boolean
    abstract fun getConstraintId(): Int
}
