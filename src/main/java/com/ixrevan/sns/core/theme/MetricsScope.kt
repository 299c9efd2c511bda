/*
 * Declares nullable size and corner-radius settings set inside SNSTheme.metrics.
 */
package com.ixrevan.sns.core.theme

import android.util.SizeF

interface MetricsScope {

    var bottomSheetHandleSize: SizeF?

    var buttonCornerRadius: Float?
    var fieldCornerRadius: Float?

}
