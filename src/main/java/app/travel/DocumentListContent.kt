/*
 * Lazy-list item content for the group of document ids at the item's index. It draws a title, then
 * one DocListItem per id, forwarding the navigation controller, callbacks and both view models.
 */
package app.travel

import com.meltenor.meltenor.R
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.meltenor.meltenor.screens.common.components.TextComponents
import app.profile.ProfileViewModel
import app.sumsub.viewmodel.SumsubViewModel

class DocumentListContent(
    private val items: List<List<String>>,
    private val showCount: Boolean,
    private val title: String,
    private val navController: NavController,
    private val callbacks: DocumentListCallbacks,
    private val theme: SumsubViewModel,
    private val actions: ProfileViewModel,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        flags: Int
    ) {
        val group = items[index]
        // With showCount true, the count string is formatted with the one-based index and title is
        // appended, so index 0 is formatted with 1; otherwise only title is shown.
        val titleText = if (showCount) AppStrings.format(R.string.profile_documents_count, arrayOf<Any>(index + 1), composer) + title else title
        TextComponents.TitleText(text = titleText, composer = composer)
        group.forEachIndexed { i, docId ->
            if (i > 0) Divider(composer = composer, modifier = Modifier.height(12.dp))
            DocListItem(
                docId = docId,
                navController = navController,
                callbacks = callbacks,
                theme = theme,
                actions = actions,
                composer = composer,
                flags = 37440
            )
        }
    }
}
