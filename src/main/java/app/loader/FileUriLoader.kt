package app.loader

import android.net.Uri
import request.LoaderContext
import util.isResourceUri
import java.io.File

/**
 * A [Fetcher] that returns a [File] for local file uris.
 */
class FileUriLoader : Fetcher<Uri> {

    override fun load(data: Uri, options: LoaderContext): File? {
        // Only absolute paths with at least one segment qualify; a scheme-less uri's whole string
        // becomes the path.
        return if (!data.isResourceUri() && (data.scheme == null || data.scheme == "file") && data.path?.firstOrNull() == '/' && data.pathSegments.firstOrNull() != null) {
            if (data.scheme == "file") data.path?.let(::File) else File(data.toString())
        } else {
            null
        }
    }

}
