/*
 * Wraps a CountLabel call as a (Composer, Int) -> Unit object that holds every argument, so the
 * call can be run later with a given Composer.
 */
package app.ui.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import app.trips.details.OpenDocumentsAction

class ItemContentLambda(val index: Int,
                        val label: String,
                        val item: OpenDocumentsAction,
                        val modifier: Modifier,
                        val weight: Double,
                        val content: ((Composer, Int) -> Unit)?,
                        val changedFlags: Int
                        ) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
            // The changed argument is ignored; the stored flags, with bit 1 set, go through
            // updateChangedFlags instead.
            CountLabel(index, label, item, modifier, weight, content, composer, updateChangedFlags(changedFlags or 1))
    }

}
