/*
 * Implements ColorsScope over a single HashMap keyed by SNSColorElement, so a theme's colors live
 * as map entries rather than as fields. Every property is delegated to optionalElementProperty
 * with that map and one key, and reading or writing a property goes through that delegate. The
 * class keeps the same map object its caller passes in, so the caller and this scope refer to one
 * storage.
 */
package com.ixrevan.sns.core.theme

import java.util.HashMap

/**
 * The map's values are non-null SNSThemeColor while the properties are nullable; how a missing
 * entry or an assigned null relates to the map is decided by optionalElementProperty, not by this
 * class.
 */
internal class ColorsScopeImpl(private val map: HashMap<SNSColorElement, SNSThemeColor>) : ColorsScope {

    /**
     * Each key below is used by exactly one property; pointing two properties at the same
     * SNSColorElement would make them read and overwrite one shared entry.
     */
    override var backgroundCommon: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.BACKGROUND_COMMON)
    override var backgroundNeutral: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.BACKGROUND_NEUTRAL)
    override var backgroundSuccess: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.BACKGROUND_SUCCESS)
    override var backgroundWarning: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.BACKGROUND_WARNING)
    override var backgroundCritical: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.BACKGROUND_CRITICAL)

    override var cardBorderedBackground: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.CARD_BORDERED_BACKGROUND)
    override var cardPlainBackground: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.CARD_PLAIN_BACKGROUND)

    /**
     * Base, highlighted and disabled button colors are stored under separate keys, and this class
     * derives no variant from another.
     */
    override var primaryButtonBackground: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.PRIMARY_BUTTON_BACKGROUND)
    override var primaryButtonBackgroundHighlighted: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.PRIMARY_BUTTON_BACKGROUND_HIGHLIGHTED)
    override var primaryButtonBackgroundDisabled: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.PRIMARY_BUTTON_BACKGROUND_DISABLED)
    override var primaryButtonContent: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.PRIMARY_BUTTON_CONTENT)
    override var primaryButtonContentHighlighted: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.PRIMARY_BUTTON_CONTENT_HIGHLIGHTED)
    override var primaryButtonContentDisabled: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.PRIMARY_BUTTON_CONTENT_DISABLED)

    override var secondaryButtonBackground: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.SECONDARY_BUTTON_BACKGROUND)
    override var secondaryButtonBackgroundDisabled: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.SECONDARY_BUTTON_BACKGROUND_DISABLED)
    override var secondaryButtonContent: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.SECONDARY_BUTTON_CONTENT)
    override var secondaryButtonContentHighlighted: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.SECONDARY_BUTTON_CONTENT_HIGHLIGHTED)
    override var secondaryButtonContentDisabled: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.SECONDARY_BUTTON_CONTENT_DISABLED)

    /**
     * Property names and enum constants match by spelling, for example contentLink to
     * CONTENT_LINK; when renaming, the key and not the property name decides which entry is used.
     */
    override var contentLink: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.CONTENT_LINK)
    override var contentStrong: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.CONTENT_STRONG)
    override var contentNeutral: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.CONTENT_NEUTRAL)
    override var contentWeak: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.CONTENT_WEAK)
    override var contentInfo: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.CONTENT_INFO)
    override var contentSuccess: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.CONTENT_SUCCESS)
    override var contentWarning: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.CONTENT_WARNING)
    override var contentCritical: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.CONTENT_CRITICAL)

    override var navigationBarItem: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.NAVIGATION_BAR_ITEM)

    /**
     * Camera colors are held as separate background and content keys, with no state variants.
     */
    override var cameraBackground: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.CAMERA_BACKGROUND)
    override var cameraContent: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.CAMERA_CONTENT)

    override var alertTint: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.ALERT_TINT)

    override var listSeparator: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.LIST_SEPARATOR)
    override var listSelectedItemBackground: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.LIST_SELECTED_ITEM_BACKGROUND)

    /**
     * The invalid-state field background has its own key, FIELD_BACKGROUND_INVALID, apart from
     * fieldBackground.
     */
    override var fieldContent: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.FIELD_CONTENT)
    override var fieldPlaceholder: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.FIELD_PLACEHOLDER)
    override var fieldTint: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.FIELD_TINT)
    override var fieldBackground: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.FIELD_BACKGROUND)
    override var fieldBackgroundInvalid: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.FIELD_BACKGROUND_INVALID)
    override var fieldBorder: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.FIELD_BORDER)

    /**
     * The bottom sheet handle's size is not kept here but in MetricsScopeImpl under
     * BOTTOM_SHEET_HANDLE_SIZE.
     */
    override var bottomSheetHandle: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.BOTTOM_SHEET_HANDLE)
    override var bottomSheetBackground: SNSThemeColor? by optionalElementProperty(map, SNSColorElement.BOTTOM_SHEET_BACKGROUND)

}
