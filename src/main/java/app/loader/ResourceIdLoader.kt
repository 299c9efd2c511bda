package app.loader

import android.content.res.Resources
import android.net.Uri
import request.LoaderContext

/**
 * A [Fetcher] that converts [Int] resource IDs to [Uri]s.
 */
class ResourceIdLoader : Fetcher<Int> {

    override fun load(data: Int, options: LoaderContext): Uri? {
        val context = options.context
        // The name lookup only checks that the ID exists; an unknown ID yields null instead of
        // throwing.
        val name = try {
            context.resources.getResourceEntryName(data)
        } catch (e: Resources.NotFoundException) {
            return null
        }
        if (name == null) return null
        return Uri.parse("android.resource://${context.packageName}/$data")
    }
}
