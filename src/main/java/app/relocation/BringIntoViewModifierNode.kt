package app.relocation

import De.J_2
import p1.I0_2
import p1.Z_2
import p1.k_2
import p1.x_2

class BringIntoViewModifierNode : androidx.compose.ui.d_2.c_2(),
    BringIntoViewRequester,
    x_2,
    I0_2 {
    var requestScope: b0.f_2? = null
    /**
     * Set to true by L and never reset in this class, so once placed the node stays eligible.
     */
    var placed: Boolean = false

    override fun y1(): Boolean {
        return false
    }

    override fun I(): Any {
        return Key
    }

    override fun L(coordinates: Z_2) {
        this.placed = true
    }

    override suspend fun bringIntoView(coordinates: Z_2, boundsProvider: kd.a_2<W0.d_2?>) {
        val localRect = RequestRectProvider(this, coordinates, boundsProvider)
        J_2.d(Launcher(this, coordinates, boundsProvider, localRect, null))
    }

    companion object Key {
        // Bounds from the provider, moved into this node's coordinate space; null while detached or not yet placed.
        @JvmStatic
        fun computeRequestRect(
            node: BringIntoViewModifierNode,
            coordinates: Z_2,
            boundsProvider: kd.a_2<W0.d_2?>
        ): W0.d_2? {
            val attached = node.m
            var rect: W0.d_2? = null
            // Both flags must hold; otherwise the method skips all work and returns null.
            if (attached && node.placed) {
                val nodeCoordinates: Z_2 = k_2.e(node)
                // Coordinates whose y1().m flag is false are treated as absent, which also ends in
                // null.
                val source: Z_2? = if (!coordinates.y1().m) null else coordinates
                if (source != null) {
                    // The provider is invoked only after the checks above pass, and a null result
                    // leaves rect null.
                    val bounds = boundsProvider.invoke()
                    if (bounds != null) {
                        val sourceBounds: W0.d_2 = nodeCoordinates.V(source, false)
                        rect = bounds.i(M1.h_2.c(sourceBounds.a, sourceBounds.b))
                    }
                }
            }
            return rect
        }
    }
}
