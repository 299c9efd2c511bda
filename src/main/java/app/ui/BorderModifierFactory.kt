/*
 * Builds BorderNode indications from a fill flag, width and colour fixed at construction. equals
 * and hashCode cover the same three values, so equal factories produce nodes with identical
 * settings.
 */
package app.ui

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.unit.Dp
import app.support.HashSupport

class BorderModifierFactory(
    val filled: Boolean,
    val width: Dp,
    val color: Color,
) : IndicationNodeFactory {
    /**
     * Each call returns a new node, and its brush is a producer that always returns the stored
     * colour.
     */
    override fun create(
        interactionSource: InteractionSource
    ): DelegatableNode = BorderNode(
        interactionSource = interactionSource,
        filled = filled,
        width = width,
        brush = ColorProducer { color }
    )

    /**
     * Equality is structural across filled, width and color, the same fields that hashCode mixes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderModifierFactory) return false
        if (filled != other.filled) return false
        if (width != other.width) return false
        return color == other.color
    }

    override fun hashCode(): Int {
        // Mixes the flag and width hashes, spread by 31 * 31 before the colour is added.
        val result = HashSupport.mix(filled.hashCode() * 31, width.value, 961)
        return color.hashCode() + result
    }
}
