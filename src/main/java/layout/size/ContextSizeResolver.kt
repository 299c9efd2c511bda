package layout.size

import android.content.Context
import kotlin.math.max

/**
 * Resolves to a square whose side is the larger of the display's width and height.
 */
data class ContextSizeResolver(val context: Context) : SizeResolver {

    override suspend fun resolve(): Size = context.resources.displayMetrics.run {
        // Taking the larger side gives the same square in either orientation, e.g. 1080x2400
        // resolves to 2400x2400.
        val maxSize = Dimension.Px(max(widthPixels, heightPixels))
        Size(maxSize, maxSize)
    }
}
