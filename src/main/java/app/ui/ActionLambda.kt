/*
 * Runs one of six zero-argument actions on an untyped target, picked by selector. The actions set
 * a state, update a toggle, dismiss, resolve a drag value or build a message. Each branch casts
 * target to its own type, so the selector and target must match.
 */
package app.ui

import android.view.Window
import androidx.compose.runtime.MutableState
import app.gestures.AnchoredDragState
import app.gestures.Dismissible
import app.state.ToggleState
import java.util.Locale

class ActionLambda(
    val target: Any?,
    val selector: Int,
) : kotlin.jvm.internal.Lambda<Any?>(0), kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? = when (selector) {
        // Writes Unit into the state and also returns Unit.
        0 -> Unit.also { value ->
            @Suppress("UNCHECKED_CAST")
            val state = target as MutableState<Any?>
            state.value = value

        }

        1 -> {
            (target as ToggleState).update(true)
            true
        }

        2 -> String.format(
            Locale.US,
            "RumEventMapper: the returned mapped ViewEvent was null. The original event object will be used instead: %s",
            target,
        )

        // A non-null dragTarget wins; otherwise offset is compared with the anchor position of
        // currentValue. Example: current anchor at 0 and offset 40 gives 0 < 40, so
        // closestAnchor(40, true) is used, falling back to currentValue on null.
        3 -> (target as AnchoredDragState).let { state ->
            state.dragTarget.value ?: run {
                val frameTime = state.offset.floatValue
                if (frameTime.isNaN()) {
                    state.currentValue.value
                } else {
                    val previousFrameTime = state.currentValue.value

                    val anchors = state.anchors()
                    val probeFrameTime = anchors.positionOf(previousFrameTime)
                    if (probeFrameTime == frameTime || probeFrameTime.isNaN()) {
                        previousFrameTime

                    } else if (probeFrameTime < frameTime) {
                        anchors.closestAnchor(frameTime, true) ?: previousFrameTime

                    } else {
                        anchors.closestAnchor(frameTime, false) ?: previousFrameTime

                    }
                }
            }
        }

        4 -> {
            (target as Dismissible).dismiss()
            true
        }

        else -> "Resuming jankStats for window ${(target as Window)}"
    }
}
