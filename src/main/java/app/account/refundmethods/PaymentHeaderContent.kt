package app.account.refundmethods

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meltenor.meltenor.R
import com.meltenor.meltenor.screens.common.components.LabeledCheckbox
import composeutil.updateCompositeKeyHash
import resources.stringRes

/**
 * Column laid out as a raw layout node holding the UnionPay icon, a lazy list of payment rows, and
 * a checkbox bound to enabled.
 */
class PaymentHeaderContent(
    val enabled: MutableState<Boolean>,
    val label: MutableState<String>,
    val value: MutableState<String>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p1: Int) {
        // Skips only when the changed flags report the inputs unchanged and the composer allows
        // skipping. Otherwise the whole node is emitted again.
        if (p1 and 11 != 2 || !composer.skipping) {
            val horizontalAlignment = Alignment.CenterHorizontally
            val modifier = Modifier
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, horizontalAlignment, composer, 48)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(modifier)
            val factory = ComposeUiNode.Constructor
            // A node cannot be emitted without an applier, so this fails before startReusableNode
            // opens one.
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only while inserting. On recomposition the existing node is
            // reused and only its setters run.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on insertion or when it differs from the remembered one, so
            // an unchanged hash causes no node update.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            val painter = painterResource(R.drawable.flag_union_pay, composer, 6)
            val none = 0.dp
            // The same 40.dp top gap sits above the icon and above the list.
            val top = 40.dp
            Image(
                painter,
                "UnionPay icon",
                modifier.padding(none, top, none, none),
                null,
                null,
                0f,
                null,
                composer,
                440,
                120,
            )
            val horizontal = 24.dp
            val listModifier = modifier.padding(horizontal, top, horizontal, none)
                .background(composer.consume(LocalColorScheme).background, RectangleShape)
                .fillMaxWidth(1f)
            val spacing = Arrangement.spacedBy(8.dp)
            // Remembered with no key, so the list content is built once. It keeps the label and
            // value holders from the first composition.
            composer.startReplaceableGroup(-1015429984)
            var content = composer.rememberedValue()
            if (content === Composer.Empty) {
                content = PaymentListItems(0, label, value)
                composer.updateRememberedValue(content)
            }
            val listContent = content as Function1<LazyListScope, Unit>
            composer.endReplaceableGroup()
            LazyColumn(listModifier, null, null, false, spacing, null, null, true, listContent, composer, 113270784, 110)
            val checkboxText = stringRes(composer, 2131886912)
            val indent = 12.dp
            val labelModifier = modifier.padding(indent, indent, none, none)
            val start = Alignment.Start
            // HorizontalAlignElement(start) pins the checkbox to the start edge, although the
            // column centres its other children.
            LabeledCheckbox(enabled, checkboxText, labelModifier.then(HorizontalAlignElement(start)), composer, 6)
            // Closes the node opened by startReusableNode. The two calls must stay paired.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
