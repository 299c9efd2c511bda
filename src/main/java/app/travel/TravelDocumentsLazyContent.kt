/*
 * Builds the lazy list body in two runs: first one item per group of document ids, drawn by
 * DocumentListContent, then one item per travel document, drawn by TravelDocumentItem. Neither run
 * supplies keys, so items are identified by position, and both content-type functions return null.
 */
package app.travel

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavController
import com.meltenor.meltenor.network.models.me.TravelDocumentData
import app.profile.ProfileViewModel
import app.sumsub.viewmodel.SumsubViewModel

class TravelDocumentsLazyContent(
    private val groups: List<List<String>>,
    private val documents: List<TravelDocumentData>,
    private val showCount: Boolean,
    private val title: String,
    private val navController: NavController,
    private val callbacks: DocumentListCallbacks,
    private val theme: SumsubViewModel,
    private val actions: ProfileViewModel,
    private val context: Context
) : Function1<LazyListScope, Unit> {
    override fun invoke(builder: LazyListScope) {
        val groupsSize = groups.size
        val groupsList = groups
        builder.items(groupsSize, null, { idx -> groupsList[idx]; null }, composableLambdaInstance(-1091073711, true, DocumentListContent(groups, showCount, title, navController, callbacks, theme, actions)))
        val docsList = documents
        val docsSize = docsList.size
        // With two groups and three documents the list holds five items, and TravelDocumentItem
        // receives indices 0 to 2 into documents rather than positions in the whole list.
        builder.items(docsSize, null, LazyItemLambda(docsList, 0), composableLambdaInstance(-1091073711, true, TravelDocumentItem(context, docsList)))
    }
}
