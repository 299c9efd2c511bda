/*
 * Feeds a LazyListScope with one item per entry of a snapshot list of refund methods, each drawn
 * by RefundMethodListContent. The view model and the three MutableStates are passed unchanged to
 * every row, so all rows share them.
 */
package app.account.refundmethods

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.profile.ProfileViewModel
import com.meltenor.meltenor.network.models.me.RefundMethodData

/**
 * This composable handles the entire list of existing refund methods, invoking
 * [RefundMethodListContent] with each refund methods data.
 */
internal class RefundMethodListBuilder(private val list: SnapshotStateList<RefundMethodData>, private val viewModel: ProfileViewModel, private val keyState: MutableState<String>, private val selectedState: MutableState<RefundMethodData?>, private val flagState: MutableState<Boolean>) : (LazyListScope) -> Unit {

    override operator fun invoke(lazyListScope: LazyListScope) {
        // The item count is fixed from the list size at this call, and every index later given to
        // contentType or itemContent must stay below it.
        val size = list.size
        // key = null keys rows by position, and contentType always yields null through NullLambda,
        // so all rows share one content type.
        lazyListScope.items(
            count = size,
            key = null,
            contentType = { index -> NullLambda.instance(list[index]) },
            itemContent = { index ->
                RefundMethodListContent(list, viewModel, keyState, selectedState, flagState)(index)
            }
        )
    }
}
