/*
 * Packs the zoom gesture loop as a suspend function of a PointerInputScope, so it can be handed to
 * pointer input handling. Each run hands a ZoomTransformCallback to detectTransformGestures, which
 * calls it for each gesture change until the coroutine is cancelled.
 */
package com.meltenor.meltenor.screens.common.components

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize

class ZoomableBoxGestureJob(
    private val minScale: Float,
    private val maxScale: Float,
    private val scaleState: MutableState<Float>,
    private val containerSizeState: MutableState<IntSize>,
    private val offsetXState: MutableState<Float>,
    private val offsetYState: MutableState<Float>
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        // A new callback is built for each run. It keeps no state of its own, so restarting the
        // loop keeps the current scale and offsets.
        val state = ZoomTransformCallback(
            minScale, maxScale, scaleState, containerSizeState, offsetXState, offsetYState
        )
        scope.detectTransformGestures(
            onGesture = state
        )
    }
}
