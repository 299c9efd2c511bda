/*
 * Backs MetricsScope with one HashMap whose values are typed Any, so SizeF and Float metrics share
 * it; each property delegates to optionalMetricElementProperty with its own SNSMetricElement key.
 */
package com.ixrevan.sns.core.theme

import android.util.SizeF

import java.util.HashMap

internal class MetricsScopeImpl(private val map: HashMap<SNSMetricElement, Any>) : MetricsScope {

    override var bottomSheetHandleSize: SizeF? by optionalMetricElementProperty(map, SNSMetricElement.BOTTOM_SHEET_HANDLE_SIZE)

    override var buttonCornerRadius: Float? by optionalMetricElementProperty(map, SNSMetricElement.BUTTON_CORNER_RADIUS)
    override var fieldCornerRadius: Float? by optionalMetricElementProperty(map, SNSMetricElement.FIELD_CORNER_RADIUS)

}
