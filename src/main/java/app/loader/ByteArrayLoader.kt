package app.loader

import request.LoaderContext
import java.nio.ByteBuffer

/**
 * A [Fetcher] that converts [ByteArray]s to [ByteBuffer]s.
 */
class ByteArrayLoader : Fetcher<ByteArray> {

    /**
     * ByteBuffer.wrap does not copy, so later writes to the array show in the buffer.
     */
    override fun load(data: ByteArray, options: LoaderContext) = ByteBuffer.wrap(data)
}
