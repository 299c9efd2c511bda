package app.loader

import android.net.Uri
import coil.map.Mapper
import coil.request.Options
import java.io.File

/**
 * A [Mapper] that returns a [File] for local file uris.
 */
class FileUriLoader : Mapper<Uri, File> {

    override fun map(data: Uri, options: Options): File? {
        // Only absolute paths with at least one segment qualify; a scheme-less uri's whole string
        // becomes the path.
        return if (!data.isResourceUri() && (data.scheme == null || data.scheme == "file") && data.path?.firstOrNull() == '/' && data.pathSegments.firstOrNull() != null) {
            if (data.scheme == "file") data.path?.let(::File) else File(data.toString())
        } else {
            null
        }
    }

}

/** A file uri into the app's assets (file:///android_asset/...), which Coil loads by its asset fetcher. */
private fun Uri.isResourceUri() = scheme == "file" && pathSegments.firstOrNull() == "android_asset"
