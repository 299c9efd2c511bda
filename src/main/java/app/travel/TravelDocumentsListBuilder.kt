/*
 * LazyColumn content that lists every sealed subclass of TravelDocumentsType, sorted by
 * TravelDocumentsOrderComparator. Each row is drawn by TravelDocumentsListContent kind 0, which
 * looks up its entry by index in the same sorted list.
 */
package app.travel

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController
import app.country.CountrySelector
import com.meltenor.meltenor.screens.account.travelDocuments.TravelDocumentsType

class TravelDocumentsListBuilder(
    private val context: Context,
    private val cacheStore: CountrySelector,
    private val repository: NavController,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // The list is built again by reflection on each invocation. Subclasses without an object
        // instance have a null order, and compareValues sorts them first.
        val documentList =
            TravelDocumentsType::class
                .sealedSubclasses
                .sortedWith(TravelDocumentsOrderComparator())
        // The count must equal the size of the list that the item content indexes into. A null key
        // gives each item a key based on its position.
        lazyListScope.items(
            count = documentList.size,
            key = null,
            contentType = A0.z5_2(documentList, 1),
            itemContent =
                L0.a_2(
                    true,
                    -1091073711,
                    TravelDocumentsListContent(
                        kind = 0,
                        owner = cacheStore,
                        documentList = documentList,
                        context = context,
                        navigator = repository,
                    ),
                ),
        )
    }
}
