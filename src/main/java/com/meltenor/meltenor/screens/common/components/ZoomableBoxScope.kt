/*
 * Read-only zoom scale and pan offsets exposed to ZoomableBox content.
 */
package com.meltenor.meltenor.screens.common.components

interface ZoomableBoxScope {
    val scale: Float
    val offsetX: Float
    val offsetY: Float
}
