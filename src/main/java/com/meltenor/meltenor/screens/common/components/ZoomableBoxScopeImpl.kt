/*
 * Carries a fixed scale and x and y offsets as a ZoomableBoxScope value, with equality by value.
 */
package com.meltenor.meltenor.screens.common.components

import androidx.annotation.Keep

@Keep
internal data class ZoomableBoxScopeImpl(
    override val scale: Float,
    override val offsetX: Float,
    override val offsetY: Float,
) : ZoomableBoxScope
