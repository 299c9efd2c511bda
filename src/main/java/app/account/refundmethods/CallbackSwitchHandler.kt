/*
 * One-argument callback whose behaviour is chosen by switchingField. Mode 0 writes a nullable
 * String into a MutableState, and mode 1 forwards an animation frame's value and Float velocity to
 * a two-argument lambda. Mode 2 pushes a TopAppBarState into TopAppBarViewModel, and any other
 * mode cancels a retrofit Call. target is cast to the type its branch expects, so a mismatched
 * target and mode fail with ClassCastException when invoked.
 */
package app.account.refundmethods

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.MutableState
import app.ui.topbar.TopAppBarViewModel
import com.meltenor.meltenor.navigation.states.TopAppBarState

class CallbackSwitchHandler(
    private val target: Any,
    private val switchingField: Int
) : Function1<Any?, Unit> {

    /**
     * Fixes mode 1, so block receives each frame's value and its velocity.
     */
    constructor(block: (Float, Float) -> Unit) : this(block, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (switchingField) {
            0 -> {
                target as MutableState<String?>
                target.value = p1 as String?
            }
            1 -> {
                // The velocity vector must be one-dimensional; convertFromVector turns it back
                // into a Float.
                p1 as AnimationScope<*, *>
                (target as (Any?, Any?) -> Unit).invoke(
                    p1.value,
                    Float.VectorConverter.convertFromVector(p1.velocityVector as AnimationVector1D)
                )
            }
            2 -> {
                target as TopAppBarViewModel
                target.setTopAppBarState(p1 as TopAppBarState)
            }
            else -> {
                (target as retrofit2.Call<*>).cancel()
            }
        }
    }
}
