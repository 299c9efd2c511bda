/*
 * Adapts an ImageView as a Coil request target that also observes a lifecycle. Placeholder, error
 * and result drawables land in the view, and any animated drawable runs only while the owner is
 * started. Every drawable goes through setDrawable, which stops the outgoing animation, swaps the
 * image and then applies the current started flag.
 */
package app.image

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import coil.target.Target
import coil.transition.TransitionTarget

class ImageViewTarget(val imageView: ImageView) : TransitionTarget, Target,
    DefaultLifecycleObserver {
    override val view get() = imageView
    override val drawable get() = imageView.drawable

    /**
     * Written only by the lifecycle callbacks; it stays false until onStart(owner), so drawables
     * set before that stay stopped.
     */
    var started = false

    // Starts or stops the current drawable's animation to follow the lifecycle state.
    fun updateAnimation() {
        (drawable as? Animatable)?.run { if (started) start() else stop() }
    }

    /**
     * Stopping the old Animatable first keeps a replaced animation from running on after it leaves
     * the view.
     */
    fun setDrawable(drawable: Drawable?) {
        (imageView.drawable as? Animatable)?.stop()
        imageView.setImageDrawable(drawable)
        updateAnimation()
    }

    /**
     * Equality and hashCode both go by the wrapped ImageView, so two targets for one view count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ImageViewTarget && imageView == other.imageView) return true
        return false
    }

    override fun hashCode() = imageView.hashCode()

    override fun onError(error: Drawable?) {
        setDrawable(error)
    }

    override fun onStart(placeholder: Drawable?) {
        setDrawable(placeholder)
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        updateAnimation()
    }

    override fun onSuccess(result: Drawable) {
        setDrawable(result)
    }

    override fun onStart(owner: LifecycleOwner) {
        started = true
        updateAnimation()
    }
}
