/*
 * Lazy-list item content for the travel document at the given index. It maps the document's type
 * and status to enums, picks a status text with a text and background colour pair, and shows them
 * in a LabeledTextBlock with the type icon text.
 */
package app.travel

import com.meltenor.meltenor.R
import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.checkout.CapitalizedLabel
import com.meltenor.meltenor.network.models.me.TravelDocumentData
import app.theme.ThemeColorTokens

class TravelDocumentItem(
    private val context: Context,
    private val documents: List<TravelDocumentData>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        flags: Int
    ) {
        val document = documents[index]
        // Only index 0 draws the heading, so it appears once above the documents, and not at all
        // when the list is empty.
        if (index == 0) {
            CapitalizedLabel(
                text = AppStrings.text(composer, R.string.outer_profile_travel_documents),
                modifier = Modifier
                    .padding(start = 16.dp, top = 5.dp, end = 16.dp, bottom = 0.dp),
                color = ThemeColorTokens.SectionTitle,
                composer = composer,
                flags = 432
            )
        }
        // A null type is replaced before the lookup, and a type missing from DocumentType.map
        // falls back to OTHER.
        val typeText = document.type ?: ""
        val docType = DocumentType.map[typeText] ?: DocumentType.OTHER
        // A status missing from DocumentStatus.map is treated as PENDING and shows the verifying
        // text; DECLINED and PENDING share the neutral colours and differ only in text.
        val (statusLabel, labelColor, bgColor) = when (DocumentStatus.map[document.status] ?: DocumentStatus.PENDING) {
            DocumentStatus.APPROVED -> Triple(
                AppStrings.text(composer, R.string.documents_status_approved),
                ThemeColorTokens.ApprovedLabel,
                ThemeColorTokens.ApprovedLabelBackground
            )
            DocumentStatus.DECLINED -> Triple(
                AppStrings.text(composer, R.string.documents_status_rejected),
                ThemeColorTokens.NeutralLabel,
                ThemeColorTokens.NeutralLabelBackground
            )
            DocumentStatus.RETURNED -> Triple(
                AppStrings.text(composer, R.string.documents_status_incomplete),
                ThemeColorTokens.ReturnedLabel,
                ThemeColorTokens.ReturnedLabelBackground
            )
            DocumentStatus.PENDING -> Triple(
                AppStrings.text(composer, R.string.documents_status_verifying),
                ThemeColorTokens.NeutralLabel,
                ThemeColorTokens.NeutralLabelBackground
            )
            // Because this when is an expression with no else branch, it must cover every
            // DocumentStatus value, so a new status needs its own branch here.
            DocumentStatus.VERIFYING_IDENTITY -> Triple(
                AppStrings.text(composer, R.string.doc_verifying),
                ThemeColorTokens.VerifyingLabel,
                ThemeColorTokens.VerifyingLabelBackground
            )
        }
        // The text from TypeIcons.of is the block's main text, and the status text is drawn in
        // labelColor on bgColor.
        LabeledTextBlock(
            text = TypeIcons.of(docType, context),
            label = statusLabel,
            labelBackground = bgColor,
            labelColor = labelColor,
            iconSize = 32,
            composer = composer,
            flags = 0,
            mask1 = 6,
            mask0 = 7138
        )
    }
}
