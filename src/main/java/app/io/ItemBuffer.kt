/*
 * Closeable stub whose close and attachItems both do nothing.
 */
package app.io

import java.io.Closeable
import java.util.ArrayList

class ItemBuffer : Closeable {
    override fun close() {}
    fun attachItems(list: ArrayList<*>) {}
}
