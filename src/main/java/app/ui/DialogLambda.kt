/*
 * Runs one of four single-argument callbacks picked by selector. They show a dialog, wrap a
 * transition, check feature configuration on an SDK core or pop a route back to its graph. Each
 * branch casts target and argument to its own types.
 */
package app.ui

import android.app.Dialog
import androidx.compose.animation.core.Transition
import app.api.CoreLogger
import app.config.FeatureConfig
import app.core.FeatureCore
import app.feature.ConfigWarningMessage
import app.monitor.Monitors
import app.navigation.RouteController
import app.navigation.RouteOptionsBuilder
import app.routing.PopUpOptions
import app.tracking.AdvancedMonitor

class DialogLambda(
    val target: Any?,
    val selector: Int,
) : kotlin.jvm.internal.Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(argument: Any?): Any = when (selector) {

        // The dialog is shown at once, and the returned DisposeAction holds it with selector 0.
        0 -> {
            val dialog: Dialog = target as WrappedDialog
            dialog.show()
            DisposeAction(dialog, 0)
        }
        1 -> DisposeAction(target as Transition<*>, 1)
        2 -> {
            val sdkCore = argument as FeatureCore
            val settings = (target as FeatureConfig).settings
            val context = sdkCore.featureContext()
            // The warning is logged only when both the settings and the core's feature context are
            // empty.
            if (settings.entries.isEmpty() && context.entries.isEmpty()) {
                sdkCore.logger().log(
                    CoreLogger.Level.WARN,
                    CoreLogger.Target.USER,
                    ConfigWarningMessage.INSTANCE,
                    onlyOnce = true
                )
            }
            // Only an AdvancedMonitor is activated; any other result is ignored.
            when (val monitor = Monitors.get(sdkCore)) {
                is AdvancedMonitor -> monitor.activate()
            }
            Unit

        }

        else -> {
            (argument as RouteOptionsBuilder).popUpTo(
                (target as RouteController).graph().id,
                PopUpOptions.INSTANCE
            )
            Unit
        }
    }
}
