package app.loader

import coil.map.Mapper
import coil.request.Options
import java.nio.ByteBuffer

/**
 * A [Mapper] that converts [ByteArray]s to [ByteBuffer]s.
 */
class ByteArrayLoader : Mapper<ByteArray, ByteBuffer> {

    /**
     * ByteBuffer.wrap does not copy, so later writes to the array show in the buffer.
     */
    override fun map(data: ByteArray, options: Options) = ByteBuffer.wrap(data)
}
