/*
 * Contract for a permission state holder that notifies registered listeners when the state is
 * granted.
 */
package permission

import access.PermissionListener
import access.PermissionState

interface PermissionStore {
    fun getState(): PermissionState
    fun grant()
    fun addListener(listener: PermissionListener)
    fun removeListener(listener: PermissionListener)
    fun clearListeners()
}
