package metrics

import java.util.concurrent.ConcurrentHashMap
import session.TaskContext

internal class SessionRegistry(private val store: TaskContext) {

    /**
     * Keyed by string; ConcurrentHashMap rejects null keys and values.
     */
    private val cache = ConcurrentHashMap<String, SessionEntry>()
}
