/*
 * Appends loaded documents to the observable target list and raises the incomplete flag when the
 * current profile status is "incomplete".
 */
package app.travel

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.MutableState
import app.profile.ProfileViewModel
import com.meltenor.meltenor.network.models.me.TravelDocumentData

@Suppress("FunctionName", "RedundantUnitReturnValue")
internal fun TravelDocumentsLoadEffect(documentsTarget: SnapshotStateList<TravelDocumentData>, documents: List<TravelDocumentData>, profileViewModel: ProfileViewModel, incompleteFlag: MutableState<Boolean>) {
    // The target is appended to without being cleared, so calling this twice with the same
    // documents duplicates them.
    documentsTarget.addAll(documents)
    val user = profileViewModel.profileInfo.value
    // A null profile or any other status leaves the flag unchanged; this code never sets it back
    // to false.
    if (user?.status == "incomplete") {
        incompleteFlag.value = true
    }
}
