/*
 * Shows the cancelled text when the BooleanRef is set and the loading text otherwise; because a
 * Ref is not Compose state, changing it alone does not trigger recomposition.
 */
package app.documents

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltenor.meltenor.R
import kotlin.jvm.internal.Ref

@Composable
fun ProgressLabelContent(isCancelled: Ref.BooleanRef) {
    if (isCancelled.element) {
        Text(stringResource(R.string.cancelled))
    } else {
        Text(stringResource(R.string.loading))
    }
}
