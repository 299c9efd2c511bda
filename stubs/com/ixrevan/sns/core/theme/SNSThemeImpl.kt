// Stand-in for the identity-verification SDK's theme DSL classes (served only from its vendor's repository): the theme
// object behind SNSTheme { colors {} fonts {} metrics {} }, its element keys and the map-backed property delegates that
// the app's copied ColorsScopeImpl and MetricsScopeImpl use.
package com.ixrevan.sns.core.theme

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

interface SNSTheme

enum class SNSColorElement {
    BACKGROUND_COMMON, BACKGROUND_NEUTRAL, BACKGROUND_SUCCESS, BACKGROUND_WARNING, BACKGROUND_CRITICAL,
    CARD_BORDERED_BACKGROUND, CARD_PLAIN_BACKGROUND,
    PRIMARY_BUTTON_BACKGROUND, PRIMARY_BUTTON_BACKGROUND_HIGHLIGHTED, PRIMARY_BUTTON_BACKGROUND_DISABLED,
    PRIMARY_BUTTON_CONTENT, PRIMARY_BUTTON_CONTENT_HIGHLIGHTED, PRIMARY_BUTTON_CONTENT_DISABLED,
    SECONDARY_BUTTON_BACKGROUND, SECONDARY_BUTTON_BACKGROUND_DISABLED, SECONDARY_BUTTON_CONTENT,
    SECONDARY_BUTTON_CONTENT_HIGHLIGHTED, SECONDARY_BUTTON_CONTENT_DISABLED,
    CONTENT_LINK, CONTENT_STRONG, CONTENT_NEUTRAL, CONTENT_WEAK, CONTENT_INFO, CONTENT_SUCCESS, CONTENT_WARNING,
    CONTENT_CRITICAL, NAVIGATION_BAR_ITEM, CAMERA_BACKGROUND, CAMERA_CONTENT, ALERT_TINT, LIST_SEPARATOR,
    LIST_SELECTED_ITEM_BACKGROUND, FIELD_CONTENT, FIELD_PLACEHOLDER, FIELD_TINT, FIELD_BACKGROUND,
    FIELD_BACKGROUND_INVALID, FIELD_BORDER, BOTTOM_SHEET_HANDLE, BOTTOM_SHEET_BACKGROUND,
}

enum class SNSMetricElement { BOTTOM_SHEET_HANDLE_SIZE, BUTTON_CORNER_RADIUS, FIELD_CORNER_RADIUS }

enum class SNSFontElement { HEADLINE1, HEADLINE2, SUBTITLE1, SUBTITLE2, BODY, CAPTION }

interface FontsScope {
    var headline1: SNSThemeFont?
    var headline2: SNSThemeFont?
    var subtitle1: SNSThemeFont?
    var subtitle2: SNSThemeFont?
    var body: SNSThemeFont?
    var caption: SNSThemeFont?
}

internal class FontsScopeImpl(map: HashMap<SNSFontElement, SNSThemeFont>) : FontsScope {
    override var headline1: SNSThemeFont? by optionalElementProperty(map, SNSFontElement.HEADLINE1)
    override var headline2: SNSThemeFont? by optionalElementProperty(map, SNSFontElement.HEADLINE2)
    override var subtitle1: SNSThemeFont? by optionalElementProperty(map, SNSFontElement.SUBTITLE1)
    override var subtitle2: SNSThemeFont? by optionalElementProperty(map, SNSFontElement.SUBTITLE2)
    override var body: SNSThemeFont? by optionalElementProperty(map, SNSFontElement.BODY)
    override var caption: SNSThemeFont? by optionalElementProperty(map, SNSFontElement.CAPTION)
}

class SNSThemeImpl : SNSTheme {
    val colors = HashMap<SNSColorElement, SNSThemeColor>()
    val fonts = HashMap<SNSFontElement, SNSThemeFont>()
    val metrics = HashMap<SNSMetricElement, Any>()
    internal val colorsScope: ColorsScope = ColorsScopeImpl(colors)
    internal val fontsScope: FontsScope = FontsScopeImpl(fonts)
    internal val metricsScope: MetricsScope = MetricsScopeImpl(metrics)
}

/** A nullable property kept in [map] under [key]; assigning null removes the entry. */
internal fun <K, V : Any> optionalElementProperty(map: HashMap<K, V>, key: K) = object : ReadWriteProperty<Any, V?> {
    override fun getValue(thisRef: Any, property: KProperty<*>): V? = map[key]
    override fun setValue(thisRef: Any, property: KProperty<*>, value: V?) {
        if (value == null) map.remove(key) else map[key] = value
    }
}

/** Like [optionalElementProperty] for metrics, whose map holds values of several types. */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> optionalMetricElementProperty(map: HashMap<SNSMetricElement, Any>, key: SNSMetricElement) =
    object : ReadWriteProperty<Any, T?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): T? = map[key] as T?
        override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
            if (value == null) map.remove(key) else map[key] = value
        }
    }
