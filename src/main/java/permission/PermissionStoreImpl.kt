/*
 * Keeps a permission state that starts PENDING and can move only to GRANTED. Changes to the
 * listener list and the grant run under the instance lock, while getState reads the volatile field
 * without it.
 */
package permission

import access.PermissionListener
import access.PermissionState
import java.util.LinkedList

class PermissionStoreImpl : PermissionStore {
    private val listeners = LinkedList<PermissionListener>()

    @Volatile
    private var state = PermissionState.PENDING

    @Synchronized
    override fun clearListeners() {
        listeners.clear()
    }

    @Synchronized
    override fun addListener(listener: PermissionListener) {
        listeners.add(listener)
    }

    override fun getState(): PermissionState = state

    /**
     * A second grant returns early with no callbacks; the first calls each listener with PENDING,
     * the old state, while still holding the lock.
     */
    override fun grant() {
        val newState = PermissionState.GRANTED
        synchronized(this) {
            if (newState == state) return
            val oldState = state
            state = newState
            for (listener in listeners) {
                listener.onStateChanged(oldState)
            }
        }
    }

    @Synchronized
    override fun removeListener(listener: PermissionListener) {
        listeners.remove(listener)
    }
}
