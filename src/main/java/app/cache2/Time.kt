package app.cache2

/**
 * Models a single point in time.
 */
data class Time(
    /** The time in milliseconds since January 1, 1970. */
    val timestamp: Long = System.currentTimeMillis(),
    /** The time from the system's nano timer. */
    val nanoTime: Long = System.nanoTime(),
)
