package app.loader

import android.net.Uri
import coil.map.Mapper
import coil.request.Options

/**
 * A [Mapper] that converts [String]s to [Uri]s.
 */
class StringUriLoader : Mapper<String, Uri> {
    /**
     * Uri.parse does not validate, so any string yields a Uri.
     */
    override fun map(data: String, options: Options) = Uri.parse(data)
}
