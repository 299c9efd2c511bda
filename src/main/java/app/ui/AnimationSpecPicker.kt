/*
 * Picks the tween for a Boolean transition segment inside a replace group; the shared INSTANCE has
 * arity 3 to match its three arguments.
 */
package app.ui

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer

class AnimationSpecPicker(arity: Int) :
    kotlin.jvm.internal.Lambda<TweenSpec<Float>>(arity),
    Function3<Transition.Segment<Boolean>, Composer, Int, TweenSpec<Float>> {
    override fun invoke(
        segment: Transition.Segment<Boolean>,
        composer: Composer,
        changed: Int,
    ): TweenSpec<Float> {
        composer.startReplaceGroup(-1355418157)
        val spec: TweenSpec<Float> = when {
            // A false-to-true segment gets a 30 ms tween; every other segment, including
            // true-to-false, gets 75 ms.
            with(segment) { false isTransitioningTo true } -> tween(30)
            else -> tween(75)
        }
        composer.endReplaceGroup()
        return spec
    }

    companion object {
        @JvmField
        val INSTANCE = AnimationSpecPicker(3)
    }
}
