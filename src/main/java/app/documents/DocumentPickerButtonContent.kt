package app.documents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.checkout.renderLabeledTextBlock
import com.meltenor.meltenor.R

/**
 * List item holding the add-file button.
 */
class DocumentPickerButtonContent(
    private val navController: NavController, private val showState: MutableState<Boolean>
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        val texts = stringResource(R.string.btn_add_file)
        val child = MaterialTheme.colorScheme.surface
        val actionImpl = OpenDocumentPickerAction(navController, showState)
        // Same positional arguments as the camera and album buttons; only the label and action
        // differ.
        renderLabeledTextBlock(texts, null, null, null, null, 0L, child, null, 0, 48, 24, false, actionImpl)
    }
}
