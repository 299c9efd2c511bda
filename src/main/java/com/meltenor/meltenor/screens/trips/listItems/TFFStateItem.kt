/*
 * Renders one 60 dp clickable row for a purchase: a tinted icon, a fixed label above the status
 * title, and on the right the caller's title with the subtitle in a StatusTag, followed by a
 * disclosure icon. The PurchaseStatus selects a TFFStateConfig whose colors tint the icon, the
 * status text, the row background and the tag, so one status drives every colored part of the row.
 */
package com.meltenor.meltenor.screens.trips.listItems

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.meltenor.meltenor.R
import com.meltenor.meltenor.screens.common.components.StatusTag

import purchases.PurchaseStatus

import app.theme.ThemeColorTokens

import java.util.EnumMap

/**
 * isPreview only adds an empty Badge to the leading icon; onClick fires on a tap anywhere in the
 * row.
 */
@Composable
fun PurchaseStatusItem(
    purchaseStatus: PurchaseStatus,
    listItemTitle: String,
    listItemSubTitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isPreview: Boolean = false
) {
    // The map is rebuilt on every recomposition and covers eight statuses; any status not put here
    // yields null below.
    val stateCellMap = EnumMap<PurchaseStatus, TFFStateConfig>(PurchaseStatus::class.java).apply {
        put(PurchaseStatus.PENDING_CREATION, TFFStateConfig.PendingCreation)
        put(PurchaseStatus.PENDING_STAMPED, TFFStateConfig.PendingStamped)
        put(PurchaseStatus.PENDING_VALIDATION, TFFStateConfig.PendingValidation)
        put(PurchaseStatus.REFUNDED, TFFStateConfig.Refunded)
        put(PurchaseStatus.REJECTED, TFFStateConfig.Rejected)
        put(PurchaseStatus.REJECTED_CLEARED, TFFStateConfig.RejectedCleared)
        put(PurchaseStatus.VALIDATED, TFFStateConfig.Validated)
        put(PurchaseStatus.VALIDATED_CLEARED, TFFStateConfig.ValidatedCleared)
    }
    // For example, REJECTED_CLEARED yields RejectedCleared, which gives pending text color on the
    // rejected row background.
    val stateCell = stateCellMap[purchaseStatus]
    // Statuses without a config fall back to the pending colors.
    val stateStringRes = stateCell?.title ?: -1
    val textColor = stateCell?.textColor ?: ThemeColorTokens.pendingText
    val cellBGColor = stateCell?.cellBGColor ?: ThemeColorTokens.pendingCellBackground
    val statusBGColor = stateCell?.statusBGColor ?: ThemeColorTokens.pendingStatusBackground

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(cellBGColor)
            .height(60.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both branches draw the same icon tinted with the status text color; the preview branch
        // wraps it in a BadgedBox with an empty badge.
        if (isPreview) {
            BadgedBox(badge = { Badge() }) {
                Image(
                    painter = painterResource(id = 2131232791),
                    contentDescription = "Icon",
                    modifier = Modifier.padding(start = 16.dp),
                    colorFilter = ColorFilter.tint(textColor)
                )
            }
        } else {
            Image(
                painter = painterResource(id = 2131232791),
                contentDescription = "Icon",
                modifier = Modifier.padding(start = 16.dp),
                colorFilter = ColorFilter.tint(textColor)
            )
        }
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // This label uses labelText rather than the status color, so only the line below
            // changes color with the status.
            Text(
                text = stringResource(id = R.string.invoices_state_item_tff_code),
                modifier = Modifier.padding(bottom = 4.dp),
                color = ThemeColorTokens.labelText,
                style = MaterialTheme.typography.bodyLarge
            )
            // Status title from the config's string resource, tinted with its text color.
            Text(
                text = stringResource(id = stateStringRes),
                color = textColor,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // The weighted spacer takes all leftover width, pushing the title column and the
        // disclosure icon to the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = listItemTitle,
                modifier = Modifier.padding(bottom = 4.dp),
                color = ThemeColorTokens.labelText,
                style = MaterialTheme.typography.bodyMedium
            )
            // The tag shows the caller's subtitle, not the status title, in the status colors and
            // on a single line.
            StatusTag(
                listItemSubTitle,
                textColor,
                statusBGColor,
                cornerRadius = 6.dp,
                maxLines = 1
            )
        }
        // The disclosure icon is not tinted, so it keeps its own colors whatever the status.
        Image(
            painter = painterResource(id = 2131232718),
            contentDescription = "Disclosure icon",
            modifier = Modifier.padding(start = 4.dp, end = 16.dp)
        )
    }
}
