/*
 * Supplies a lazy-list item slot showing a clear-list IconText whose click empties or resets the
 * shared serial number state through ClearSerialNumbersAction.
 */
package app.documents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.stringResource
import app.ui.ClearSerialNumbersAction
import app.widgets.IconText
import com.meltenor.meltenor.R
import com.meltenor.meltenor.screens.invoices.models.SerialNumber

class ContentSlotComposable(
    private val serialNumberState: SnapshotStateList<SerialNumber>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // The handler is remembered without keys, so it is built once per item composition and
        // keeps the state list it was first given.
        IconText(
            text = stringResource(R.string.clear_list),
            onClick = remember { ClearSerialNumbersAction(serialNumberState) },
        )
    }
}
