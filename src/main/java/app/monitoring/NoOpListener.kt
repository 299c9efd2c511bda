/*
 * A StateListener that ignores every change; all instances are equal to each other and hash to
 * zero.
 */
package app.monitoring

import state.StateListener

class NoOpListener : StateListener {
    override fun onStateChanged(state: String, value: Boolean) {
    }

    override fun equals(other: Any?): Boolean {
        return !(other == null || other !is NoOpListener)
    }

    override fun hashCode(): Int {
        return 0
    }
}
