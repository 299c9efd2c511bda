/*
 * Emits one layout node with box measurement, padding and a semantics label read from a string
 * resource, then composes the given content inside it. The emission order runs as follows: skip
 * check, remembered semantics block, then node creation or reuse. Property updates follow, then
 * the child content, and endNode closes the node.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import com.meltenor.meltenor.R
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import app.resources.getStringResource
import app.support.NodeSupport

class ColumnContentLambda(
    val modifier: Modifier,
    val content: ComposableLambda,
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(callback: Composer, changed: Int) {
        // The low two bits equal to 2 mean no argument changed, so the whole group is skipped when
        // the composer allows it.
        if ((3 and changed) == 2 && callback.skipping) {
            callback.skipToGroupEnd()
        } else {
            val label =
                getStringResource(callback, R.string.augmentkeyboard_appearance_options_bounds_navigation_rail)
            val padded = modifier.padding(start = RailSpacing.start, end = RailSpacing.end)
            val labelChanged = callback.changed(label)
            var semanticsBlock = callback.rememberedValue()
            // The semantics block is rebuilt only on first composition or when the label text
            // changes; otherwise the remembered instance is reused.
            if (labelChanged || semanticsBlock === Composer.Empty) {
                semanticsBlock = LabelSemanticsLambda(label, 0)
                callback.updateRememberedValue(semanticsBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val boxModifier = padded.then(
                Modifier.semantics(false, semanticsBlock as SemanticsPropertyReceiver.() -> Unit)
            )
            // Children are aligned top-start, and true makes the box pass its minimum constraints
            // on to them.
            val column: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
            val keyHash = callback.compoundKeyHash
            val localMap: CompositionLocalMap = callback.currentCompositionLocalMap
            val materialized = callback.materializeModifier(boxModifier)
            val factory = ComposeUiNode.Constructor
            if (callback.applier !is Applier<*>) {
                invalidApplier()
            }
            callback.startReusableNode()
            // A fresh node is built only while inserting; on recomposition the existing node is
            // reused and only its properties are updated.
            if (callback.inserting) {
                callback.createNode(factory)
            } else {
                callback.useNode()
            }
            Updater<ComposeUiNode>(callback).set(column, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(callback).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on insertion or when it differs from the remembered value.
            if (callback.inserting || callback.rememberedValue() != keyHash) {
                NodeSupport.applyKeyHash(keyHash, callback, keyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(callback).set(materialized, ComposeUiNode.SetModifier)
            // Content runs between startReusableNode and endNode, so the nodes it emits become
            // children of this one.
            content.invoke(callback, 0)
            callback.endNode()
        }
    }
}
