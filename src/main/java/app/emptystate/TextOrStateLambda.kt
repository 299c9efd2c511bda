/*
 * Runs one of two composable actions chosen by kind, using the payload and extra given at
 * construction. Kind 0 draws the payload string as colored text and returns Unit. Any other kind
 * returns a remembered holder linked with extra.
 */
package app.emptystate

import A0.s2_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import j1.E_2
import j1.I_2
import java.io.Serializable
import java.util.Locale
import kotlin.jvm.internal.Ref

class TextOrStateLambda(
    private val payload: Serializable,
    private val extra: Any?,
    private val kind: Int
) {

    @Composable
    fun invoke(receiver: Any?): Any = when (kind) {

        0 -> {
            val raw = payload as String

            // The first letter is title-cased, so "trips" becomes "Trips"; an empty string passes
            // through unchanged.
            val text = if (raw.isNotEmpty()) {
                raw.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            } else raw

            // the captured color is kept as its packed value
            Text(text = text, color = Color((extra as Ref.LongRef).element.toULong()))
            Unit
        }

        else -> {
            // Because remember keeps the same holder across recompositions, the relinking below
            // replaces earlier links.
            val holder = remember { E_2() }
            holder.a = payload as s2_2

            // unlink the previous counterpart before linking the new one both ways
            holder.b?.b = null
            val link = extra as I_2?
            holder.b = link
            if (link != null) {
                link.b = holder
            }

            holder
        }
    }
}
