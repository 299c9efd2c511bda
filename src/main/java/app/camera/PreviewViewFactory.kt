/*
 * Creates the PreviewView for AndroidView, filling its parent (-1 is MATCH_PARENT) and cropping to
 * fill center. It builds a new Preview wired to the view's surface provider. It passes that
 * Preview to onPreviewReady before returning the view, so the caller can bind it.
 */
package app.camera

import android.content.Context
import android.view.ViewGroup
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.view.PreviewView

internal class PreviewViewFactory(
    private val onPreviewReady: (UseCase) -> Unit
) : Function1<Context, PreviewView> {
    override fun invoke(context: Context): PreviewView {
        val previewView = PreviewView(context)
        previewView.scaleType = PreviewView.ScaleType.FILL_CENTER
        previewView.layoutParams = ViewGroup.LayoutParams(-1, -1)
        val preview = Preview.Builder().build()
        val surfaceProvider = previewView.surfaceProvider
        preview.setSurfaceProvider(surfaceProvider)
        onPreviewReady(preview)
        return previewView
    }
}
