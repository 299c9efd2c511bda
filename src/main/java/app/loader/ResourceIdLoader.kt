/*
 * Turns an Int resource ID into an android.resource uri built from the context's package name and
 * the ID.
 */
package app.loader

import android.content.res.Resources
import android.net.Uri
import coil.map.Mapper
import coil.request.Options

/**
 * A [Mapper] that converts [Int] resource IDs to [Uri]s.
 */
class ResourceIdLoader : Mapper<Int, Uri> {

    override fun map(data: Int, options: Options): Uri? {
        val context = options.context
        val name = try {
            context.resources.getResourceEntryName(data)
        } catch (e: Resources.NotFoundException) {
            // An unknown ID yields null, so this mapper does not apply.
            return null
        }
        if (name == null) return null
        return Uri.parse("android.resource://${context.packageName}/$data")
    }
}
