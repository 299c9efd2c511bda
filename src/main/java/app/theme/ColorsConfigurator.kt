/*
 * Fills an SNS ColorsScope with colours taken mostly from ThemeColorTokens and a few straight from
 * ColorPalette, turning each Compose Color into an ARGB Int with toArgb. Every SNSThemeColor gets
 * a first and a second value. For almost every slot both values come from the same token, so the
 * two match. Only primaryButtonBackgroundHighlighted gets two different colours. ThemeConfigurator
 * passes this object to theme.colors, so all these assignments run again each time the theme is
 * configured.
 */
package app.theme

import androidx.compose.ui.graphics.toArgb
import com.ixrevan.sns.core.theme.ColorsScope
import com.ixrevan.sns.core.theme.SNSThemeColor

/**
 * A stateless singleton, so the same instance can be handed to theme.colors on every
 * configuration.
 */
internal object ColorsConfigurator : Function1<ColorsScope, Unit> {
    override fun invoke(scope: ColorsScope) {
        // Both locals read ColorPalette.background. The six slots built from them (alertTint,
        // cameraContent, listSeparator and the three primaryButtonContent slots) get that one
        // colour in both positions.
        val whiteColorLight = ColorPalette.background.toArgb()
        val whiteColorDark = ColorPalette.background.toArgb()
        // Inside this block, unqualified names such as backgroundCommon resolve to
        // ThemeColorTokens members. Every target is written with scope., so a scope property is
        // never confused with a token of the same name.
        with(ThemeColorTokens) {
            scope.alertTint = SNSThemeColor(whiteColorLight, whiteColorDark)
            scope.backgroundCommon = SNSThemeColor(
                backgroundCommon.toArgb(),
                backgroundCommon.toArgb()
            )
            scope.backgroundCritical = SNSThemeColor(
                backgroundCritical.toArgb(),
                backgroundCritical.toArgb()
            )
            // backgroundNeutral takes the backgroundCommon token (ColorPalette.background), not
            // the token object's own backgroundNeutral, which is ColorPalette.surfaceMuted.
            scope.backgroundNeutral = SNSThemeColor(
                backgroundCommon.toArgb(),
                backgroundCommon.toArgb()
            )
            scope.backgroundSuccess = SNSThemeColor(
                backgroundSuccess.toArgb(),
                backgroundSuccess.toArgb()
            )
            scope.backgroundWarning = SNSThemeColor(
                backgroundWarning.toArgb(),
                backgroundWarning.toArgb()
            )
            scope.bottomSheetBackground = SNSThemeColor(
                bottomSheetBackground.toArgb(),
                bottomSheetBackground.toArgb()
            )
            scope.bottomSheetHandle =
                SNSThemeColor(bottomSheetHandle.toArgb(), bottomSheetHandle.toArgb())
            scope.cameraBackground = SNSThemeColor(
                cameraBackground.toArgb(),
                cameraBackground.toArgb()
            )
            scope.cameraContent = SNSThemeColor(whiteColorLight, whiteColorDark)
            scope.cardBorderedBackground = SNSThemeColor(
                cardBackground.toArgb(),
                cardBackground.toArgb()
            )
            scope.cardPlainBackground = SNSThemeColor(
                cardBackground.toArgb(),
                cardBackground.toArgb()
            )
            scope.contentCritical =
                SNSThemeColor(contentCritical.toArgb(), contentCritical.toArgb())
            // contentInfo follows the alias chain contentInfo → infoText → infoAccent →
            // brandContent → brandAccent → brandPrimary → brand and ends at ColorPalette.primary.
            scope.contentInfo =
                SNSThemeColor(contentInfo.toArgb(), contentInfo.toArgb())
            // contentLink goes through primaryButtonBackground and contentWarning to contentInfo,
            // so it is ColorPalette.primary as well.
            scope.contentLink =
                SNSThemeColor(contentLink.toArgb(), contentLink.toArgb())
            scope.contentNeutral = SNSThemeColor(
                contentNeutral.toArgb(),
                contentNeutral.toArgb()
            )
            scope.contentStrong = SNSThemeColor(
                contentNeutral.toArgb(),
                contentNeutral.toArgb()
            )
            scope.contentSuccess =
                SNSThemeColor(contentSuccess.toArgb(), contentSuccess.toArgb())
            scope.contentWarning =
                SNSThemeColor(contentWarning.toArgb(), contentWarning.toArgb())
            // contentWeak → placeholder → neutralWeak, which is ColorPalette.weakContent. This is
            // the same colour used for fieldPlaceholder and for both disabled button slots below.
            scope.contentWeak =
                SNSThemeColor(contentWeak.toArgb(), contentWeak.toArgb())
            scope.fieldBackground =
                SNSThemeColor(fieldBackground.toArgb(), fieldBackground.toArgb())
            // An invalid field reuses the critical background token, which is
            // ColorPalette.criticalBackground.
            scope.fieldBackgroundInvalid = SNSThemeColor(
                backgroundCritical.toArgb(),
                backgroundCritical.toArgb()
            )
            // Read straight from ColorPalette because ThemeColorTokens has no fieldBorder member;
            // its fieldBorderValue is ColorPalette.onSurface instead.
            scope.fieldBorder = SNSThemeColor(
                ColorPalette.fieldBorder.toArgb(),
                ColorPalette.fieldBorder.toArgb()
            )
            scope.fieldContent = SNSThemeColor(
                fieldContent.toArgb(),
                fieldContent.toArgb()
            )
            scope.fieldPlaceholder = SNSThemeColor(
                placeholder.toArgb(),
                placeholder.toArgb()
            )
            scope.fieldTint = SNSThemeColor(
                fieldTint.toArgb(),
                fieldTint.toArgb()
            )
            scope.listSelectedItemBackground = SNSThemeColor(
                listSelectedItemBackground.toArgb(),
                listSelectedItemBackground.toArgb()
            )
            scope.listSeparator = SNSThemeColor(whiteColorLight, whiteColorDark)
            scope.navigationBarItem = SNSThemeColor(
                contentNeutral.toArgb(),
                contentNeutral.toArgb()
            )
            scope.primaryButtonBackground = SNSThemeColor(
                primaryButtonBackground.toArgb(),
                primaryButtonBackground.toArgb()
            )
            scope.primaryButtonBackgroundDisabled = SNSThemeColor(
                placeholder.toArgb(),
                placeholder.toArgb()
            )
            // This is the one slot whose two values differ: the first is
            // ColorPalette.primaryHighlighted and the second is brand, which is
            // ColorPalette.primary.
            scope.primaryButtonBackgroundHighlighted = SNSThemeColor(
                primaryButtonHighlighted.toArgb(),
                brand.toArgb()
            )
            scope.primaryButtonContent = SNSThemeColor(whiteColorLight, whiteColorDark)
            scope.primaryButtonContentDisabled =
                SNSThemeColor(whiteColorLight, whiteColorDark)
            scope.primaryButtonContentHighlighted =
                SNSThemeColor(whiteColorLight, whiteColorDark)
            // The enabled and disabled secondary backgrounds are both ColorPalette.background.
            // Only the content colour separates them: secondaryButtonContent against placeholder.
            scope.secondaryButtonBackground = SNSThemeColor(
                backgroundCommon.toArgb(),
                backgroundCommon.toArgb()
            )
            scope.secondaryButtonBackgroundDisabled = SNSThemeColor(
                backgroundCommon.toArgb(),
                backgroundCommon.toArgb()
            )
            scope.primaryButtonBackgroundHighlighted = SNSThemeColor(
                primaryButtonHighlighted.toArgb(),
                brand.toArgb()
            )
            // secondaryButtonContent is an alias of contentLink, so secondary button text is
            // ColorPalette.primary.
            scope.secondaryButtonContent = SNSThemeColor(
                secondaryButtonContent.toArgb(),
                secondaryButtonContent.toArgb()
            )
            scope.secondaryButtonContentDisabled = SNSThemeColor(
                placeholder.toArgb(),
                placeholder.toArgb()
            )
            scope.secondaryButtonContentHighlighted = SNSThemeColor(
                secondaryButtonContent.toArgb(),
                secondaryButtonContent.toArgb()
            )
        }
    }
}
