package app.loader

import request.LoaderContext
import okhttp3.HttpUrl

/**
 * A [Fetcher] whose result is read directly from the given [HttpUrl].
 */
class HttpUrlLoader : Fetcher<HttpUrl> {

    override fun load(data: HttpUrl, options: LoaderContext) = data.i
}
