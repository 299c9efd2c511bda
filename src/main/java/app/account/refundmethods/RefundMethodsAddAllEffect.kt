package app.account.refundmethods

import com.meltenor.meltenor.network.models.me.RefundMethodData

// Appends refund methods to content in one list mutation.
private suspend fun RefundMethodsAddAllEffect(
    content: MutableList<RefundMethodData>,
    items: List<RefundMethodData>,
) {
    // Duplicates are kept; an empty items list leaves content unchanged.
    content.addAll(items)
}
