package app.annotation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.text.CollectTipTemplateProvider
import app.ui.common.TitleSubtitle
import com.meltenor.meltenor.network.models.purchases.Shop

/**
 * Chooses toolbar content by kind. Kind 0 shows SignatureActions with a State and an xc.a_2 value
 * taken from first and second. Any other kind shows a title and subtitle built from a name string
 * and a Shop's address. Both are passed through CollectTipTemplateProvider.decodeName, and the
 * remaining arguments are fixed at null and zeros.
 */
class ToolbarContentLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) {
    @Composable
    operator fun invoke() {
        // Arguments are cast unchecked by kind, so values that don't match the kind throw
        // ClassCastException during composition.
        when (kind) {
            0 -> {
                val paths = first as State<*>
                val clear = second as xc.a_2
                SignatureActions(paths, clear)
            }

            else -> {
                val title = first as String
                val subtitle = second as Shop
                TitleSubtitle(
                    CollectTipTemplateProvider.decodeName(title),
                    CollectTipTemplateProvider.decodeName(subtitle.address),
                    null,
                    0L,
                    0L,
                    0.0f,
                )
            }
        }
    }
}
