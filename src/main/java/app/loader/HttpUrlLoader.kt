package app.loader

import coil.map.Mapper
import coil.request.Options
import okhttp3.HttpUrl

/**
 * A [Mapper] that converts an [HttpUrl] to its [String] form.
 */
class HttpUrlLoader : Mapper<HttpUrl, String> {

    override fun map(data: HttpUrl, options: Options) = data.toString()
}
