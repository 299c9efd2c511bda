/*
 * Tracks pinch-zoom and pan gestures on a clipped Box and hands the resulting scale and offsets to
 * its content through a ZoomableBoxScope. The Box itself applies no transform, so content must
 * read the scope values to draw itself zoomed and moved.
 */
package com.meltenor.meltenor.screens.common.components

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize

@Composable
fun ZoomableBox(
    modifier: Modifier = Modifier,
    minScale: Float = 1f,
    maxScale: Float = 5f,
    alignment: Alignment = Alignment.Center,
    content: @Composable ZoomableBoxScope.() -> Unit
) {
    // Scale starts at 1 whatever minScale is, and is only coerced into range on the first gesture.
    var scale by remember { mutableStateOf(1f) }
    var offsetX by remember { mutableStateOf(0f) }
    var offsetY by remember { mutableStateOf(0f) }
    var containerSize by remember { mutableStateOf(IntSize.Zero) }

    val gestureModifier = Modifier
        .onSizeChanged { containerSize = it }
        .pointerInput(Unit) {
            detectTransformGestures { _, pan, zoom, _ ->
                scale = (scale * zoom).coerceIn(minScale, maxScale)

                // Panning is limited to half the extra size the zoom adds: a 1000 px wide
                // container at scale 2 allows offsetX within ±500, and at scale 1 the limit is 0,
                // which pins the content in place.
                val maxTranslateX = (containerSize.width * (scale - 1)) / 2
                val maxTranslateY = (containerSize.height * (scale - 1)) / 2

                offsetX = (offsetX + pan.x * scale).coerceIn(-maxTranslateX, maxTranslateX)
                offsetY = (offsetY + pan.y * scale).coerceIn(-maxTranslateY, maxTranslateY)
            }
        }

    val finalModifier = modifier.clip(RectangleShape).then(gestureModifier)

    Box(
        modifier = finalModifier,
        contentAlignment = alignment
    ) {
        ZoomableBoxScopeImpl(scale, offsetX, offsetY).content()
    }
}
