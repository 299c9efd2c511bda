/*
 * Holds three flags; each call hides the local dialog and sets both the loading and sync-complete
 * flags to true.
 */
package app.trips.details

import androidx.compose.runtime.MutableState

class DismissDialogsAction(val localDialogVisible: MutableState<Boolean>, val isLoading: MutableState<Boolean>, val onSyncComplete: MutableState<Boolean>) : () -> Unit {

    override fun invoke(): Unit {
        localDialogVisible.value = false
        isLoading.value = true
        onSyncComplete.value = true
    }
}
