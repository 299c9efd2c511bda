/*
 * Fixed set of trip-status display styles. Each object pairs a status string resource with a text
 * color, a row background and a status tag background taken from ThemeColorTokens.
 * PurchaseStatusItem looks one up for each PurchaseStatus and falls back to the pending colors
 * when none matches.
 */
package com.meltenor.meltenor.screens.trips.listItems

import androidx.annotation.Keep
import androidx.compose.ui.graphics.Color

import com.meltenor.meltenor.R

import app.theme.ThemeColorTokens

/**
 * title is a string resource ID passed to stringResource, not display text.
 */
@Keep
sealed class TFFStateConfig(
    val title: Int,
    val textColor: Color,
    val cellBGColor: Color,
    val statusBGColor: Color
) {
    @Keep
    object PendingCreation : TFFStateConfig(
        R.string.trips_status_pending_creation,
        ThemeColorTokens.pendingText,
        ThemeColorTokens.pendingCellBackground,
        ThemeColorTokens.pendingStatusBackground
    )

    @Keep
    object PendingStamped : TFFStateConfig(
        R.string.trips_status_pending_stamped,
        ThemeColorTokens.pendingText,
        ThemeColorTokens.pendingCellBackground,
        ThemeColorTokens.pendingStatusBackground
    )

    @Keep
    object PendingValidation : TFFStateConfig(
        R.string.trips_status_pending_validation,
        ThemeColorTokens.pendingText,
        ThemeColorTokens.pendingCellBackground,
        ThemeColorTokens.pendingStatusBackground
    )

    /**
     * Refunded reuses the validated color tokens with its own title.
     */
    @Keep
    object Refunded : TFFStateConfig(
        R.string.trips_status_refunded,
        ThemeColorTokens.validatedText,
        ThemeColorTokens.validatedCellBackground,
        ThemeColorTokens.validatedStatusBackground
    )

    @Keep
    object Rejected : TFFStateConfig(
        R.string.trips_status_rejected,
        ThemeColorTokens.rejectedText,
        ThemeColorTokens.rejectedCellBackground,
        ThemeColorTokens.rejectedStatusBackground
    )

    /**
     * Keeps the rejected title and row background but, unlike Rejected, takes its text and tag
     * colors from the pending tokens.
     */
    @Keep
    object RejectedCleared : TFFStateConfig(
        R.string.trips_status_rejected,
        ThemeColorTokens.pendingText,
        ThemeColorTokens.rejectedCellBackground,
        ThemeColorTokens.pendingStatusBackground
    )

    @Keep
    object Validated : TFFStateConfig(
        R.string.trips_status_validated,
        ThemeColorTokens.validatedText,
        ThemeColorTokens.validatedCellBackground,
        ThemeColorTokens.validatedStatusBackground
    )

    /**
     * Uses the same title and colors as Validated, so the two render identically.
     */
    @Keep
    object ValidatedCleared : TFFStateConfig(
        R.string.trips_status_validated,
        ThemeColorTokens.validatedText,
        ThemeColorTokens.validatedCellBackground,
        ThemeColorTokens.validatedStatusBackground
    )
}
