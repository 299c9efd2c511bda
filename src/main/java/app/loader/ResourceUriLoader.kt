package app.loader

import android.net.Uri
import coil.map.Mapper
import coil.request.Options

/**
 * A [Mapper] that maps android.resource uris naming a resource by type and name
 * to android.resource uris that use the resource's numeric identifier.
 */
class ResourceUriLoader : Mapper<Uri, Uri> {

    override fun map(data: Uri, options: Options): Uri? {
        if (data.scheme == "android.resource") {
            val authority = data.authority
            if (authority.isNullOrBlank()) return null

            val segments = data.pathSegments
            if (segments.size != 2) return null

            // Ensure the resource identifier is of the form '[type]/[name]'.
            val authorityOrEmpty = data.authority.orEmpty()
            val identifier = options.context.packageManager
                .getResourcesForApplication(authorityOrEmpty)
                .getIdentifier(segments[1], segments[0], authorityOrEmpty)
            // getIdentifier returns 0 when nothing matches; this throws, while other mismatches
            // return null.
            if (identifier == 0) error("Invalid android.resource URI: $data")
            // The result keeps the package and replaces type/name with the numeric ID.
            return Uri.parse("android.resource://$authorityOrEmpty/$identifier")
        }
        return null
    }
}
