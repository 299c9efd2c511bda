/*
 * Declares the color slots of a theme as nullable read-write SNSThemeColor properties, grouped by
 * UI area: backgrounds, cards, primary and secondary buttons, content, navigation bar, camera,
 * alerts, lists, fields and bottom sheets. It is the receiver of the block passed to
 * SNSTheme.colors, so callers set only the slots they want inside that block. ColorsScopeImpl
 * backs each property with one entry of a map.
 */
package com.ixrevan.sns.core.theme

/**
 * Each property here needs a matching override in ColorsScopeImpl with its own SNSColorElement
 * key, so adding a slot means changing both files.
 */
interface ColorsScope {

    // region Common
    var backgroundCommon: SNSThemeColor?
    var backgroundNeutral: SNSThemeColor?
    var backgroundSuccess: SNSThemeColor?
    var backgroundWarning: SNSThemeColor?
    var backgroundCritical: SNSThemeColor?

    var cardBorderedBackground: SNSThemeColor?
    var cardPlainBackground: SNSThemeColor?

    var primaryButtonBackground: SNSThemeColor?
    var primaryButtonBackgroundHighlighted: SNSThemeColor?
    var primaryButtonBackgroundDisabled: SNSThemeColor?
    var primaryButtonContent: SNSThemeColor?
    var primaryButtonContentHighlighted: SNSThemeColor?
    var primaryButtonContentDisabled: SNSThemeColor?

    var secondaryButtonBackground: SNSThemeColor?
    var secondaryButtonBackgroundDisabled: SNSThemeColor?
    var secondaryButtonContent: SNSThemeColor?
    var secondaryButtonContentHighlighted: SNSThemeColor?
    var secondaryButtonContentDisabled: SNSThemeColor?

    var contentLink: SNSThemeColor?
    var contentStrong: SNSThemeColor?
    var contentNeutral: SNSThemeColor?
    var contentWeak: SNSThemeColor?
    var contentInfo: SNSThemeColor?
    var contentSuccess: SNSThemeColor?
    var contentWarning: SNSThemeColor?
    var contentCritical: SNSThemeColor?

    var navigationBarItem: SNSThemeColor?

    var cameraBackground: SNSThemeColor?
    var cameraContent: SNSThemeColor?

    var alertTint: SNSThemeColor?

    var listSeparator: SNSThemeColor?
    var listSelectedItemBackground: SNSThemeColor?

    var fieldContent: SNSThemeColor?
    var fieldPlaceholder: SNSThemeColor?
    var fieldTint: SNSThemeColor?
    var fieldBackground: SNSThemeColor?
    var fieldBackgroundInvalid: SNSThemeColor?
    var fieldBorder: SNSThemeColor?

    var bottomSheetHandle: SNSThemeColor?
    var bottomSheetBackground: SNSThemeColor?

    // endregion

}
