// Stand-in for the monitoring SDK's internals: its internal logger (not served by any registry).
package api

import android.util.Log

/**
 * Logs a message for one audience; the message is built only when it is logged.
 */
interface SdkLogger {
    enum class Level { WARN, ERROR }

    enum class Target { USER, MAINTAINER }

    fun log(level: Level, target: Target, message: () -> String, throwable: Throwable? = null)

    companion object {
        /** Used where no core logger is at hand. */
        val FALLBACK: SdkLogger = LogcatLogger("SdkLogger")
    }
}

/**
 * Writes to android.util.Log under [tag], the target in front of the text.
 */
class LogcatLogger(private val tag: String) : SdkLogger {
    override fun log(level: SdkLogger.Level, target: SdkLogger.Target, message: () -> String, throwable: Throwable?) {
        val text = "[$target] ${message()}"
        when (level) {
            SdkLogger.Level.WARN -> Log.w(tag, text, throwable)
            SdkLogger.Level.ERROR -> Log.e(tag, text, throwable)
        }
    }
}
