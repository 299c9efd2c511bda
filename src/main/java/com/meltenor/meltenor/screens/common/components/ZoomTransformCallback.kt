/*
 * Handles one transform-gesture step. It multiplies the stored scale by the zoom factor and clamps
 * it into [minScale, maxScale]. It then adds the pan to the stored offsets and clamps each axis to
 * the part of the content that sticks out of the container. All values live in MutableStates owned
 * by the caller; centroid and rotation are ignored.
 */
package com.meltenor.meltenor.screens.common.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import kotlin.math.max
import kotlin.math.min

class ZoomTransformCallback(
    private val minScale: Float,
    private val maxScale: Float,
    private val scaleState: MutableState<Float>,
    private val containerSizeState: MutableState<IntSize>,
    private val offsetXState: MutableState<Float>,
    private val offsetYState: MutableState<Float>
) : (Offset, Offset, Float, Float) -> Unit {

    override fun invoke(centroid: Offset, pan: Offset, zoom: Float, rotation: Float) {
        val oldScale = scaleState.value
        // The scale is clamped before the offsets are computed. For example, oldScale 2, zoom 1.5
        // and maxScale 2.5 gives 3, which is stored as 2.5.
        val newScale = max(minScale, min(oldScale * zoom, maxScale))
        scaleState.value = newScale
        val containerSize = containerSizeState.value
        // The content may only be moved as far as the zoomed part sticks out of the container
        val containerWidth = containerSize.width.toFloat()
        // scaleState already holds the new scale here. For example, a scale of 2 and a width of
        // 1000 gives a limit of 500, so the X offset stays in [-500, 500]. At a scale of exactly 1
        // the limit is 0, which pulls the offset back to 0.
        val maxOffsetX = ((scaleState.value - 1f) * containerWidth) / 2f
        offsetXState.value = max(-maxOffsetX, min(maxOffsetX, pan.x + offsetXState.value))
        val containerHeight = containerSize.height.toFloat()
        val maxOffsetY = ((scaleState.value - 1f) * containerHeight) / 2f
        offsetYState.value = max(-maxOffsetY, min(maxOffsetY, pan.y + offsetYState.value))
    }
}
