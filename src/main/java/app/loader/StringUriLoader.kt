package app.loader

import android.net.Uri
import request.LoaderContext

/**
 * A [Fetcher] that converts [String]s to [Uri]s.
 */
class StringUriLoader : Fetcher<String> {
    /**
     * Uri.parse does not validate, so any string yields a Uri.
     */
    override fun load(data: String, options: LoaderContext) = Uri.parse(data)
}
