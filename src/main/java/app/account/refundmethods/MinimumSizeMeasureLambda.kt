/*
 * Measure step that raises the incoming minimum width and height to the node's stored size,
 * clamped into the incoming bounds, then reports the child's measured size.
 */
package app.account.refundmethods

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class MinimumSizeMeasureLambda(private val node: n0.U0_2) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        // The node's size is packed as width in the high and height in the low 32 bits.
        val size = node.f
        // For example, a stored width of 10 with bounds 0 to 200 raises minWidth to 10, while a
        // width of 500 is clamped to 200.
        val placeable = measurable.measure(
            constraints.copy(
                minWidth = (size shr 32).toInt().coerceIn(constraints.minWidth, constraints.maxWidth),
                minHeight = (size and 0xffffffffL).toInt().coerceIn(constraints.minHeight, constraints.maxHeight)
            )
        )
        return scope.layout(placeable.width, placeable.height, emptyMap(), n0.V0_2(placeable))
    }
}
