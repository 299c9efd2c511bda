package app.trips

import A0.P_2
import A0.Q_2
import A0.Z7_2
import D0.O0_2
import D0.m_2
import D0.p_2
import app.restart.TripStatusBannerRestart
import app.status.TripVerificationStatus
import app.theme.AppColors
import e0.q0_2
import kotlin.jvm.internal.A_2
import kotlin.jvm.internal.C_2

/**
 * Banner showing a trip's verification status, with a retry button unless the status is pending.
 */
object TripStatusBanner {
    @JvmStatic
    fun showStatusBanner(
        tripId: String,
        errorMessage: String,
        verificationStatus: TripVerificationStatus,
        modifier: androidx.compose.ui.d_2,
        onRetry: kd.a_2<Wc.C_2>,
        composer: m_2,
        changed: Int
    ) {
        val restartComposer: p_2 = composer.q(-1530071291)
        // Each parameter has its own bit slot. When the caller leaves a slot empty, the value is
        // compared with the stored one: 4 means changed and 2 means unchanged, shifted into that
        // slot.
        var dirty = if ((changed and 0xe) == 0) {
            (if (restartComposer.J(tripId)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (restartComposer.J(errorMessage)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (restartComposer.J(verificationStatus)) 256 else 128)
        }
        val usedModifier: androidx.compose.ui.d_2
        // 8338 is 2 + 16 + 128 + 8192, meaning every checked slot is unchanged, so the body is
        // skipped.
        if (((if ((0xe000 and changed) == 0) dirty or (if (restartComposer.m(onRetry)) 16384 else 8192) else dirty) and 0xa2db) == 8338 &&
            restartComposer.u()
        ) {
            restartComposer.w()
            usedModifier = modifier
        } else {
            val companion = androidx.compose.ui.d_2.a_2.a
            val contentPadding: q0_2 = Q_2.a
            val colors: P_2 = Q_2.a(AppColors.buttonBackground, 0L, 0L, 0L, restartComposer, 14)
            var background = AppColors.bannerBackground
            val contentColor = C_2()
            contentColor.a = AppColors.bannerText
            val contentAlpha = A_2()
            contentAlpha.a = 0.7f
            // Pending uses its own colours and a full-width text fraction of 1.0.
            if (verificationStatus == TripVerificationStatus.PENDING_VERIFICATION) {
                background = AppColors.pendingBackground
                contentColor.a = AppColors.pendingText
                contentAlpha.a = 1.0f
            }
            val content: L0.a_2 = L0.b_2.b(
                -1337038816,
                restartComposer,
                VerificationStatusContent(
                    contentColor,
                    contentAlpha,
                    tripId,
                    verificationStatus,
                    onRetry,
                    colors,
                    errorMessage
                )
            )
            Z7_2.a(null, null, background, 0L, 0.0f, 0.0f, null, content, restartComposer, 12582912, 123)
            usedModifier = companion
        }
        // The restart scope re-invokes the banner with the original changed bits.
        val scope: O0_2? = restartComposer.W()
        if (scope != null) {
            scope.d = TripStatusBannerRestart(tripId, errorMessage, verificationStatus, usedModifier, onRetry, changed)
        }
    }
}
