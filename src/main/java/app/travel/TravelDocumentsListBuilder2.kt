/*
 * Registers one entry per travel document through p1.d. Each entry gets a content type from the
 * document at that index and item content that shares the selected-document and incomplete-flag
 * states.
 */
package app.travel

import O0.o_2
import androidx.compose.runtime.MutableState
import com.meltenor.meltenor.network.models.me.TravelDocumentData

@Suppress("FunctionName", "RedundantUnitReturnValue")
internal class TravelDocumentsListBuilder2(private val items: o_2<TravelDocumentData>, private val travelDocuments: MutableState<TravelDocumentData?>, private val incompleteFlag: MutableState<Boolean>) : Function1<f0.z_2, Unit> {
    override fun invoke(p1: f0.z_2) {
        // The size is read once, so the entry count matches the list at the time of this call.
        val count = this.items.size
        // Content type of each row is taken from the document at that index
        val contentType = IndexedItemMapper(0, DocumentContentType, this.items)
        // Every entry gets the same two mutable states rather than copies.
        val itemContent = TravelDocumentItemContent(this.items, this.travelDocuments, this.incompleteFlag)
        p1.d(count, null, contentType, L0.a_2(true, -632812321, itemContent))
    }
}
