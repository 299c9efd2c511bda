/*
 * Sets three fixed metrics on an SNS MetricsScope: button corner radius 40, field corner radius
 * 56, and a bottom sheet handle size of 80 by 0.
 */
package app.theme

import android.util.SizeF
import com.ixrevan.sns.core.theme.MetricsScope

internal object MetricsConfigurator : Function1<MetricsScope, Unit> {
    override fun invoke(scope: MetricsScope) {
        scope.buttonCornerRadius = 40f
        scope.bottomSheetHandleSize = SizeF(80f, 0f)
        scope.fieldCornerRadius = 56f
    }
}
