/*
 * Two-argument function object switched on kind. Kind 1 returns an IntOffset, and any other kind
 * passes the Number argument to payload.i, hands the result to r.g and returns Unit.
 */
package app.account.refundmethods

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

class OverlayLambda(
    private val payload: Any,
    private val kind: Int
) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        // Aligns a zero-size box inside first; for example, Alignment.Center with a 100 by 50
        // space gives offset (50, 25).
        1 -> (payload as Alignment).align(IntSize.Zero, first as IntSize, second as LayoutDirection)
        else -> {
            first as b0.G_2
            val state = payload as j0.O_2
            val index = state.i((second as Number).toInt())
            state.r.g(index)
            Unit
        }
    }
}
