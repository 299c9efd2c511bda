/*
 * Fills a lazy list with one error-banner item followed by one item per required action. The
 * banner and the action dialogs both read the same uploadedDocs state, so a change to it affects
 * both.
 */
package app.documents

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController
import app.upload.CountrySelector
import com.meltenor.meltenor.network.models.purchases.ActionRequired

class ActionRequiredListBuilder(
    private val actions: List<ActionRequired>,
    private val showError: Boolean,
    private val uploadedDocs: MutableState<List<ActionRequired>>,
    private val navController: NavController,
    private val viewModel: CountrySelector,
    private val additionalDocs: MutableState<List<*>>
) : LazyListScope.() -> Unit {
    override fun invoke(p1: LazyListScope) {
        val errorContent = ActionRequiredErrorContent(showError, actions, uploadedDocs)
        p1.item(null, null, errorContent)
        val itemCount = actions.size
        // NullKeyLambda returns null for every action, so no item receives an explicit key.
        val keyResolver = ItemKeyLookup(NullKeyLambda, actions)
        val itemContent = ActionRequiredItem(actions, navController, viewModel, additionalDocs, uploadedDocs)
        // The content type is passed as null as well.
        p1.items(itemCount, null, keyResolver, itemContent)
    }
}
