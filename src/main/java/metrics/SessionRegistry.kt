/*
 * Keeps a concurrent, string-keyed cache of SessionEntry values alongside a given SdkLogger.
 */
package metrics

import java.util.concurrent.ConcurrentHashMap
import api.SdkLogger as TaskContext

internal class SessionRegistry(private val store: TaskContext) {

    private val cache = ConcurrentHashMap<String, SessionEntry>()
}
